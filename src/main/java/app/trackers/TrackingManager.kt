package app.trackers

import analytics.AnalyticsKey
import android.content.Context

/**
 * Hands consented events to the product-analytics side. No analytics service is reachable from
 * this build, so the events wait in [pending] until [flush] takes them.
 */
class TrackingManager(val context: Context) {
    val pending = ArrayList<Pair<String, Map<String, String>>>()

    @Synchronized
    fun send(name: String, values: Map<String, String>) {
        pending.add(name to (userAttributes + values))
    }

    /** The attributes of this user that go with every event sent. */
    val userAttributes = LinkedHashMap<String, String>()

    @Synchronized
    fun setUserAttributes(attributes: Map<AnalyticsKey, Any?>) {
        attributes.forEach { (key, value) ->
            if (value == null) userAttributes.remove(key.key) else userAttributes[key.key] = value.toString()
        }
    }

    @Synchronized
    fun flush(): List<Pair<String, Map<String, String>>> = ArrayList(pending).also { pending.clear() }
}
