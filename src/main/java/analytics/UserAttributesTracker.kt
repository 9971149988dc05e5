package analytics

/** The user attributes sent along with analytics events (e.g. the current purchase flow). */
class UserAttributesTracker {
    val attributes = mutableMapOf<AnalyticsKey, Any?>()

    fun updateUserAttributes(values: Map<AnalyticsKey, Any?>) {
        attributes.putAll(values)
    }
}
