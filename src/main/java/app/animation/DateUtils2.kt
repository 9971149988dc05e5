package app.animation

import android.content.Context
import android.text.format.DateFormat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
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
import java.util.concurrent.TimeUnit

/** Dates as the server sends them (ISO-8601 instants, e.g. "2026-12-16T17:30:00Z") for display. */
object DateUtils2 {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** The favourites tab's name for [parseMillis]. */
    @JvmStatic
    fun parseDate(date: String?): Long = parseMillis(date)

    /** Milliseconds of an ISO-8601 instant; null or unreadable is 0. */
    @JvmStatic
    fun parseMillis(date: String?): Long =
        if (date == null) 0L else runCatching { Instant.parse(date).toEpochMilli() }.getOrDefault(0L)

    /** [parseMillis] under the names the voucher detail and the me page read it by. */
    @JvmStatic
    fun parseToMillis(date: String?): Long = parseMillis(date)

    private fun localDate(date: String?): LocalDate? =
        if (date == null) null
        else runCatching { Instant.parse(date).atZone(ZoneId.systemDefault()).toLocalDate() }.getOrNull()

    @JvmStatic
    fun isToday(date: String?): Boolean = localDate(date) == LocalDate.now()

    @JvmStatic
    fun isTomorrow(date: String?): Boolean = localDate(date) == LocalDate.now().plusDays(1)

    /** Whole days until [millis]; [roundUp] counts a started day as one. */
    @JvmStatic
    fun daysUntil(millis: Long, roundUp: Boolean): Long {
        val left = millis - now()
        val days = TimeUnit.MILLISECONDS.toDays(left)
        return if (roundUp && left > TimeUnit.DAYS.toMillis(days)) days + 1 else days
    }

    @JvmStatic
    fun hoursUntil(millis: Long): Long = TimeUnit.MILLISECONDS.toHours(millis - now())

    /** The clock time of [date] in the device's format ("17:30"). */
    @JvmStatic
    fun formatTime(context: Context, date: String?): String =
        DateFormat.getTimeFormat(context).format(Date(parseMillis(date)))

    /** The date of [date] in the device's format. */
    @JvmStatic
    fun formatDate(context: Context, date: String?): String =
        DateFormat.getDateFormat(context).format(Date(parseMillis(date)))

    /** "17:30 - 18:00" for an interval. */
    @JvmStatic
    fun formatTimeRange(context: Context, interval: PickupInterval): String =
        formatTime(context, interval.intervalStart) + " - " + formatTime(context, interval.intervalEnd)

    /** The day of the interval's start: its weekday name, or [pattern] when given; [withDate] adds the date. */
    @JvmStatic
    fun formatDay(context: Context, interval: PickupInterval, pattern: String?, withDate: Boolean): String {
        val date = Date(parseMillis(interval.intervalStart))
        val day = android.text.format.DateFormat.format(pattern ?: "EEEE", date).toString()
        return if (withDate) day + " " + formatDate(context, interval.intervalStart) else day
    }

    private fun zoned(date: String?, zone: ZoneId = ZoneId.systemDefault()): ZonedDateTime? =
        if (date == null) null else runCatching { Instant.parse(date).atZone(zone) }.getOrNull()

    /** The time of day in the device's zone and 12/24-hour setting; "" when unreadable. */
    @JvmStatic
    fun formatClockTime(context: Context, date: String?): String =
        zoned(date)?.let { DateFormat.getTimeFormat(context).format(Date.from(it.toInstant())) } ?: ""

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
    /** The weekday of [date] ("Friday"). */
    @JvmStatic
    fun formatDay(context: Context, date: String): String = formatDay(context, PickupInterval(date, null), null, false)

    /** "17:30 - 18:00", or "" without both ends. */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval): String =
        if (interval.intervalStart == null || interval.intervalEnd == null) "" else formatTimeRange(context, interval)

    /** The pickup description of a list card (see [getPickupDescription]). */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval, itemState: ItemState, coolDownEnabled: Boolean): String =
        getPickupDescription(context, interval, itemState, coolDownEnabled)

    /** "Today 17:30 - 18:00", "Tomorrow ...", "Friday ..."; a closed item or one without a window says so. */
    @JvmStatic
    fun getPickupDescription(context: Context, interval: PickupInterval, itemState: ItemState, coolDownEnabled: Boolean): String {
        val start = interval.intervalStart
        if (itemState == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            return context.getString(R.string.store_item_label_closed)
        }
        val day = when {
            isToday(start) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(start) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatDay(context, start)
        }
        return day + " " + formatTimeRange(context, interval)
    }

    /** The pickup line of a store's item list, in the device's time zone. */
    @JvmStatic
    fun getPickupIntervalByLocaleOffset(context: Context, interval: PickupInterval, itemState: ItemState, coolDownEnabled: Boolean): String =
        getPickupDescription(context, interval, itemState, coolDownEnabled)

    /** The item row's names: the time range of the window, and its description with the day. */
    @JvmStatic
    fun formatPickupTime(context: Context, interval: PickupInterval): String = formatTimeRange(context, interval)

    /** The store card's name for [getPickupDescription]. */
    @JvmStatic
    fun formatPickupTime(context: Context, interval: PickupInterval, itemState: ItemState, coolDownEnabled: Boolean): String =
        getPickupDescription(context, interval, itemState, coolDownEnabled)

    /** A window starting today or tomorrow is soon; a later one shows its date instead. */
    @JvmStatic
    fun isSoon(date: String?): Boolean = date != null && (isToday(date) || isTomorrow(date))

    @JvmStatic
    fun isTodayOrTomorrow(date: String?): Boolean = isSoon(date)

    /** "12 Mar", or "12 Mar 2027" [withYear]. */
    @JvmStatic
    fun formatDate(millis: Long, withYear: Boolean): String =
        java.text.SimpleDateFormat(if (withYear) "d MMM yyyy" else "d MMM", java.util.Locale.getDefault()).format(Date(millis))
    /** The browse row's names: the window's time range, its description with the day, and whether it starts soon. */
    @JvmStatic
    fun formatInterval(context: Context, interval: PickupInterval): String = formatTimeRange(context, interval)

    @JvmStatic
    fun getPickupText(context: Context, interval: PickupInterval, itemState: ItemState, coolDownEnabled: Boolean): String =
        getPickupDescription(context, interval, itemState, coolDownEnabled)

    @JvmStatic
    fun isStartingSoon(date: String?): Boolean = isSoon(date)

    /** The day a later window starts on ("12 Mar"), for "Collect on ..."; [withYear] adds the year. */
    @JvmStatic
    fun formatTimeUntil(millis: Long, withYear: Boolean): CharSequence = formatDate(millis, withYear)

    /** True when [date] has passed. */
    @JvmStatic
    fun isExpired(date: String?): Boolean = date != null && parseMillis(date) < now()
}
