package app.animation

import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date
import java.util.concurrent.TimeUnit

/** Dates as the server sends them (ISO-8601 UTC strings) and the time left until them. */
object DateUtils2 {

    /** The date's epoch millis, or 0 when it does not parse. */
    fun parseToMillis(dateStr: String): Long = parseDate(dateStr)?.time ?: 0L

    fun parseDate(dateStr: String?): Date? {
        if (dateStr.isNullOrEmpty()) return null
        return runCatching { Date.from(Instant.parse(dateStr)) }
            .recoverCatching { Date.from(OffsetDateTime.parse(dateStr).toInstant()) }
            .getOrNull()
    }

    /** Whole days from now until [date] (0 for none or past); [roundUp] counts a started day. */
    fun daysUntil(date: Date?, roundUp: Boolean): Long {
        val left = millisUntil(date)
        val days = TimeUnit.MILLISECONDS.toDays(left)
        return if (roundUp && left > TimeUnit.DAYS.toMillis(days)) days + 1 else days
    }

    /** Whole hours from now until [date] (0 for none or past). */
    fun hoursUntil(date: Date?): Long = TimeUnit.MILLISECONDS.toHours(millisUntil(date))

    private fun millisUntil(date: Date?): Long =
        if (date == null) 0L else maxOf(0L, date.time - System.currentTimeMillis())
}
