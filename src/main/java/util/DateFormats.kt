package util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The timestamp formats the server takes, one formatter per thread (SimpleDateFormat is not thread safe). */
object DateFormats {
    @JvmField
    val localDateTimeFormat: ThreadLocal<SimpleDateFormat> =
        ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US) }

    @JvmField
    val utcDateTimeFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
