/*
 * Collects authorization flags and ignores true values. For each false value it logs the session
 * out first, then records a debug analytics event with the status "Unauthorized".
 */
package app.tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import kotlinx.coroutines.flow.FlowCollector

class UnauthorizedHandler(val session: UserRepository) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleUnauthorized(value)
    }

    suspend fun handleUnauthorized(responsePass: Boolean) {
        if (responsePass) {
            return
        }
        session.logout()
        session.analytics.trackEvent(
            AnalyticsEvent.DEBUG_SYSTEM_LOG_OUT, mapOf(AnalyticsKey.STATUS_CODE to "Unauthorized")
        )
    }

}
