/*
 * Holds a request code, an optional Intent, a fresh random call ID and one shared static instance.
 */
package app.util2

import android.content.Intent
import java.util.UUID

class FeatureRequest(val requestCode: Int) {
    var intent: Intent? = null
    val callId: UUID = UUID.randomUUID()

    companion object {
        @JvmStatic var instance: FeatureRequest? = null
    }
}
