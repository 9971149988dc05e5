/*
 * Gathers impression events and drives periodic posting for tracking. A timer started at
 * construction runs PostImpressionsTask every 20 seconds. addImpression passes each event to
 * addPendingImpression on an IO coroutine in the external scope. postImpressions launches a
 * heartbeat send. Session and heartbeat timestamps live in the shared preferences DataStore under
 * the companion's keys, which HeartbeatSender also reads and writes.
 */
package app.tracking

import analytics.ImpressionEvent
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.api.ApiService
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import core.AppConfigHolder
import com.app.tgtg.gateway.local.ReceiptDao as ImpressionDao
import java.util.LinkedHashMap
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AnalyticsLogger

class ImpressionTracker(
    context: Context,
    val externalScope: CoroutineScope,
    val apiService: ApiService,
    val impressionDao: ImpressionDao,
    val eventDataStore: DataStore<Preferences>,
) {
    companion object {
        val sessionKey = longPreferencesKey("session")
        val heartbeatKey = longPreferencesKey("heartbeat")

        // Starts a new session when none is stored or the last one began ten or more minutes ago
        @JvmStatic
        suspend fun refreshSession(tracker: ImpressionTracker): Long {
            val currentSession = System.currentTimeMillis()
            val lastSession = runBlocking { tracker.eventDataStore.data.first()[sessionKey] }
            // Example: a last session at 1,000,000 ms and a current time of 1,600,000 ms give a
            // 600,000 ms gap, exactly ten minutes, so a new session starting now is stored and
            // returned.
            if (lastSession == null || (currentSession - lastSession) >= 10 * 60 * 1000) {
                tracker.eventDataStore.edit { it[sessionKey] = currentSession }
                return currentSession
            }
            return lastSession
        }
    }

    var isRunning = false
    /**
     * Keeps pending entries in the order they were inserted.
     */
    val pendingImpressions =
        LinkedHashMap<TrackingEventRequest, String>()

    val userDataManager = AppConfigHolder.instance
    init {
        // Passing false makes the timer thread non-daemon, and the delay of 0 runs the first task
        // immediately.
        Timer("postImpressions", false).apply {
            scheduleAtFixedRate(PostImpressionsTask(this@ImpressionTracker), 0L, 20000L)
        }
    }

    fun addImpression(impression: ImpressionEvent) {
        AnalyticsLogger.logger.debug("Adding Impression $impression")
        externalScope.launch(Dispatchers.IO) {
            pendingImpressions.addPendingImpression(impression, this@ImpressionTracker)
        }
    }

    fun postImpressions() {
        externalScope.launch(Dispatchers.IO) {
            HeartbeatSender(this@ImpressionTracker).send()
        }
    }
}
