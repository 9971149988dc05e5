package app.tracking

/** Parameters of [TrackingEvent]s, by the key they are sent under. */
enum class TrackingParam(val key: String) {
    ANSWER("answer"),
    PLACEMENT("placement"),
    TYPE("type"),
}
