package app.animation

/** Checks on the server's ISO-8601 times. */
object DateTimeUtils {
    /** True when [date] is still to come; null or unreadable is not. */
    @JvmStatic
    fun isInFuture(date: String?): Boolean = date != null && DateUtils2.parseMillis(date) > DateUtils2.now()
}
