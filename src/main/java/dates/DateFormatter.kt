package dates

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormatter {
    /** An ISO-8601 UTC time as the device's date and time, with the year. */
    @JvmStatic
    @Throws(ParseException::class)
    fun getVerboseTimeString(context: Context, utc: String?): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val time = format.parse(utc ?: throw ParseException("no time", 0))!!.time
        return DateUtils.formatDateTime(
            context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR
        )
    }
}
