/*
 * Sends a HEARTBEAT tracking event for the signed-in user once per local calendar day. It reads
 * the last heartbeat time from the tracker's preferences store and skips when that time is today
 * or there is no user id. Otherwise it posts one event with local and UTC timestamps through the
 * tracker's API service.
 */
package app.tracking

import android.text.format.DateUtils
import androidx.datastore.preferences.core.edit
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.AnalyticsLogger
import util.DateFormats

class HeartbeatSender(val tracker: ImpressionTracker) {
    suspend fun send() {
        // A missing key reads as 0, the epoch, which is not today, so a first send goes on to the
        // user check.
        val lastHeartbeat = runBlocking { tracker.eventDataStore.data.first()[ImpressionTracker.heartbeatKey] ?: 0L }
        val userId = tracker.userDataManager.get().getUserId()
        if (DateUtils.isToday(lastHeartbeat) || userId.isNullOrEmpty()) {
            AnalyticsLogger.logger.debug("Heartbeat already sent today or no user $userId")
            return
        }
        val impression = TrackingEventRequest(
            "HEARTBEAT",
            null,
            DateFormats.localDateTimeFormat.get()!!.format(Date()),
            DateFormats.utcDateTimeFormat.get()!!.format(Date())
        )
        val impressions = TrackingEventsRequest(userId, arrayListOf(impression))
        tracker.apiService.addImpression(impressions)
            .onSuccess {
                val currentTimeMillis = System.currentTimeMillis()
                // The time is stored only after a successful post, so a failed send is tried again
                // on the next call.
                tracker.eventDataStore.edit { it[ImpressionTracker.heartbeatKey] = currentTimeMillis }
                AnalyticsLogger.logger.debug("Heartbeat sent...$userId")
            }.onFailure {
                AnalyticsLogger.logger.error(it, "Heartbeat not sent...$userId")
            }
    }
}
