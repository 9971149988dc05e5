package utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.time.Instant
import java.time.ZoneId
import java.util.Date

/** An animator listener whose end is a plain function. */
class SimpleAnimatorListener : AnimatorListenerAdapter() {
    var onAnimationEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
    }
}

/** The time of an ISO-8601 instant such as "2026-12-16T16:00:00Z"; now when it is missing or unreadable. */
fun toDate(isoTime: String?): Date =
    runCatching { Date.from(Instant.parse(isoTime)) }.getOrDefault(Date())

/** "Today", "Tomorrow" or the weekday of [date]; [abbreviated] shortens the weekday. */
fun formatDayLabel(date: Date, abbreviated: Boolean): CharSequence {
    val day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    val today = java.time.LocalDate.now()
    return when (day) {
        today -> "Today"
        today.plusDays(1) -> "Tomorrow"
        else -> DateFormat.format(if (abbreviated) "EEE" else "EEEE", date)
    }
}

/** True when the pickup starts tomorrow (local time). */
fun String?.isPickupTomorrow(): Boolean =
    toDate(this).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() == java.time.LocalDate.now().plusDays(1)

/** The pickup date, e.g. "16 December". */
fun Context.getDatePickupString(isoTime: String?): String =
    DateUtils.formatDateTime(this, toDate(isoTime).time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)

/** The pickup window with its day, e.g. "Today 16:00 - 16:30"; a sold-out bag shows the window alone. */
fun Context.getPickupTimeLabel(interval: PickupInterval, state: ItemState, abbreviated: Boolean): String {
    val start = toDate(interval.intervalStart)
    val window = DateUtils.formatDateRange(this, start.time, toDate(interval.intervalEnd).time, DateUtils.FORMAT_SHOW_TIME)
    return if (state == ItemState.SOLD_OUT) window else "${formatDayLabel(start, abbreviated)} $window"
}
