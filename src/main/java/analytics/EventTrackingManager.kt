package analytics

import app.local.TrackingSettingsStore
import app.trackers.ConsentStore
import app.trackers.EventLogger
import app.trackers.EventReporter
import app.trackers.TrackingManager

/**
 * The one entry point for analytics: every event goes to the local [EventLogger]; it goes on to
 * the [TrackingManager] and the [EventReporter] only while the user allows tracking, as read from
 * the [TrackingSettingsStore] and recorded in the [ConsentStore].
 */
class EventTrackingManager(
    val trackingManager: TrackingManager,
    val consentStore: ConsentStore,
    val eventLogger: EventLogger,
    val eventReporter: EventReporter,
    val trackingSettingsStore: TrackingSettingsStore,
) {

    /** The product-analytics side, for user attributes. */
    val tracker: TrackingManager
        get() = trackingManager

    fun trackEvent(event: AnalyticsEvent) = send(event, null)

    fun trackEvent(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>?) = track(event, properties)

    fun trackEvent(event: AnalyticsEvent, key: AnalyticsKey, value: Any?) = track(event, mapOf(key to value))

    fun track(event: AnalyticsEvent) = send(event, null)

    fun track(event: AnalyticsEvent, key: AnalyticsKey, value: Any?) = track(event, mapOf(key to value))

    fun logEvent(event: AnalyticsEvent) = send(event, null)

    /** As [trackEvent] with its properties keyed by their sent names. */
    @JvmName("trackEventNamed")
    fun trackEvent(event: AnalyticsEvent, properties: Map<String, Any?>?) = send(event, properties)

    @JvmName("trackNamed")
    fun track(event: AnalyticsEvent, properties: Map<String, Any?>?) = send(event, properties)

    fun track(event: AnalyticsEvent, properties: Map<AnalyticsKey, Any?>?) =
        send(event, properties?.mapKeys { it.key.key })

    private fun send(event: AnalyticsEvent, properties: Map<String, Any?>?) {
        val values = LinkedHashMap<String, String>()
        properties?.forEach { (key, value) -> if (value != null) values[key] = value.toString() }
        eventLogger.log(event.eventName, values)
        val allowed = trackingSettingsStore.isEnabled
        consentStore.update(allowed)
        if (allowed) {
            trackingManager.send(event.eventName, values)
            eventReporter.report(event.eventName, values)
        }
    }

    /** Reports that the consent screen [screenUuid] was shown; consent screens are always logged. */
    fun trackScreenView(screenUuid: String) {
        eventLogger.log("Screen_View", mapOf("screen_uuid" to screenUuid))
    }
}
