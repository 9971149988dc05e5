package app.tracking

/** Product-analytics events, by the name they are sent under. */
enum class TrackingEvent(val eventName: String) {
    CORE_EMAIL_OPTIN("Core_Email_OptIn"),
    CORE_PUSH_OPTIN("Core_Push_OptIn"),
}
