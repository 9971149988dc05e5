package analytics

/** Where a tracked screen or popup was reached from; [value] is what the event carries. */
enum class TrackingOrigin(val value: String) {
    FIRST("first"),
    SECOND("second"),
    THIRD("third"),
    DISCOVER("discover"),
}
