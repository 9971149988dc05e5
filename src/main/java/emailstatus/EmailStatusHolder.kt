/*
 * Pairs an EmailStatusResponse with an EmailStatusSource in one immutable value.
 */
package emailstatus

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

class EmailStatusHolder(
    val emailStatusResponse: EmailStatusResponse,
    val source: EmailStatusSource
)
