package analytics

import app.local.TrackingSettingsStore
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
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

    /** A product-analytics event (opt-in answers) with its parameters. */
    fun trackEvent(event: TrackingEvent, properties: Map<TrackingParam, Any?>) =
        send(event.eventName, properties.mapKeys { it.key.key })

    /** Whether the user gets the newsletter, kept with the user's attributes. */
    fun setNewsletterSubscribed(subscribed: Boolean) = userProperties.set("newsletter_subscribed", subscribed)

    /** The user's attributes that go with every product-analytics event. */
    val userProperties = UserProperties()

    inner class UserProperties {
        fun setPushEnabled(enabled: Boolean) = set("push_enabled", enabled)

        internal fun set(key: String, value: Any) = synchronized(trackingManager) {
            trackingManager.userAttributes[key] = value.toString()
        }
    }

    private fun send(event: AnalyticsEvent, properties: Map<String, Any?>?) = send(event.eventName, properties)

    private fun send(eventName: String, properties: Map<String, Any?>?) {
        val values = LinkedHashMap<String, String>()
        properties?.forEach { (key, value) -> if (value != null) values[key] = value.toString() }
        eventLogger.log(eventName, values)
        val allowed = trackingSettingsStore.isEnabled
        consentStore.update(allowed)
        if (allowed) {
            trackingManager.send(eventName, values)
            eventReporter.report(eventName, values)
        }
    }

    /** Reports that the consent screen [screenUuid] was shown; consent screens are always logged. */
    fun trackScreenView(screenUuid: String) {
        eventLogger.log("Screen_View", mapOf("screen_uuid" to screenUuid))
    }
}
