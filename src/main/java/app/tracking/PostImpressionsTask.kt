package app.tracking

import analytics.ImpressionEvent
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import java.util.Date
import java.util.TimerTask
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.AnalyticsLogger
import util.DateFormats

/**
 * Queues [impression] under the current session (a new one after ten minutes), as the request the
 * server takes; the value is the item id.
 */
suspend fun LinkedHashMap<TrackingEventRequest, String>.addPendingImpression(
    impression: ImpressionEvent,
    tracker: ImpressionTracker,
) {
    impression.sessionId = ImpressionTracker.refreshSession(tracker).toString()
    val now = Date()
    val request = TrackingEventRequest(
        "IMPRESSION",
        Json.encodeToString(impression),
        DateFormats.localDateTimeFormat.get()!!.format(now),
        DateFormats.utcDateTimeFormat.get()!!.format(now)
    )
    synchronized(this) {
        impression.sequenceNumber = size.toLong()
        put(request, impression.itemId)
    }
}

/**
 * The tracker's timer task: the daily heartbeat ([ImpressionTracker.postImpressions]), then the queued
 * impressions of the signed-in user; those the server took leave the queue.
 */
class PostImpressionsTask(val tracker: ImpressionTracker) : TimerTask() {
    override fun run() {
        tracker.postImpressions()
        val userId = tracker.userDataManager.get().getUserId()
        if (tracker.isRunning || userId.isNullOrEmpty()) return
        val batch = synchronized(tracker.pendingImpressions) { tracker.pendingImpressions.keys.toList() }
        if (batch.isEmpty()) return
        tracker.isRunning = true
        try {
            runBlocking { tracker.apiService.addImpression(TrackingEventsRequest(userId, batch)) }
                .onSuccess {
                    synchronized(tracker.pendingImpressions) { batch.forEach { tracker.pendingImpressions.remove(it) } }
                }.onFailure {
                    AnalyticsLogger.logger.error(it, "Impressions not sent, ${batch.size} kept")
                }
        } finally {
            tracker.isRunning = false
        }
    }
}
