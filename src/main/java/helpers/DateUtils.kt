package helpers

import app.animation.DateUtils2

/** Checks on the server's ISO-8601 times. */
object DateUtils {
    /** True once [date] has passed; an unreadable time counts as passed. */
    @JvmStatic
    fun hasStarted(date: String): Boolean = DateUtils2.parseMillis(date) <= DateUtils2.now()
}
