package app.animation

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** The dates of an order's refund timeline. */
object TimeUtils {
    private fun parse(date: String): ZonedDateTime? =
        runCatching { ZonedDateTime.parse(date) }.getOrNull()
            ?: runCatching { Instant.parse(date).atZone(ZoneId.systemDefault()) }.getOrNull()

    /** The date in the device locale's medium format; null stays null, unreadable text is shown as is. */
    @JvmStatic
    fun formatDate(date: String?): String? {
        if (date == null) return null
        val parsed = parse(date) ?: return date
        return parsed.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()))
    }

    /** Whether [expectedBankDays] days have passed since [updatedAt]. */
    @JvmStatic
    fun isEstimatedDateReached(expectedBankDays: Int, updatedAt: String): Boolean {
        val parsed = parse(updatedAt) ?: return false
        return !parsed.plusDays(expectedBankDays.toLong()).isAfter(ZonedDateTime.now(parsed.zone))
    }
}
