package app.animation

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

/** Dates as the server sends them (ISO-8601 instants, e.g. "2026-12-16T17:30:00Z") for display. */
object DateUtils2 {
    private fun zoned(date: String?, zone: ZoneId = ZoneId.systemDefault()): ZonedDateTime? =
        if (date == null) null else runCatching { Instant.parse(date).atZone(zone) }.getOrNull()

    private fun localDate(date: String?): LocalDate? = zoned(date)?.toLocalDate()

    @JvmStatic
    fun isToday(date: String?): Boolean = localDate(date) == LocalDate.now()

    @JvmStatic
    fun isTomorrow(date: String?): Boolean = localDate(date) == LocalDate.now().plusDays(1)

    /** The time of day in the device's zone and 12/24-hour setting; "" when unreadable. */
    @JvmStatic
    fun formatClockTime(context: Context, date: String?): String =
        zoned(date)?.let { DateFormat.getTimeFormat(context).format(Date.from(it.toInstant())) } ?: ""

    @JvmStatic
    fun formatTime(context: Context, date: String?): String = formatClockTime(context, date)

    /** The time of day in the store's zone (HH:mm); "" when the date or zone is unreadable. */
    @JvmStatic
    fun formatInTimeZone(date: String?, timeZone: String?): String {
        val zone = runCatching { ZoneId.of(timeZone) }.getOrNull() ?: return ""
        return zoned(date, zone)?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: ""
    }

    /** Day of week, day and month, e.g. "Wed 16 Dec". */
    @JvmStatic
    fun formatPickupDate(context: Context, date: String?): String =
        zoned(date)?.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.getDefault())) ?: ""

    @JvmStatic
    fun formatDate(context: Context, date: String?): String = formatPickupDate(context, date)

    @JvmStatic
    fun formatDateShort(context: Context, date: String?): String =
        zoned(date)?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.getDefault())) ?: ""

    @JvmStatic
    fun formatDateOnly(date: String?): String =
        zoned(date)?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault())) ?: ""

    @JvmStatic
    fun formatDateTime(context: Context, date: String?): String =
        if (zoned(date) == null) "" else formatDateOnly(date) + " " + formatClockTime(context, date)

    /** A month of the order history, e.g. "December 2026". */
    @JvmStatic
    fun formatMonthYear(month: Int, year: Int): String {
        val yearMonth = YearMonth.of(year, month)
        return yearMonth.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()) + " " + yearMonth.year
    }
}
