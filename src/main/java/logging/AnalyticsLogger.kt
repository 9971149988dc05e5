/*
 * Writes messages to logcat under one tag at debug, info or error level; logger and instance both
 * return the same object.
 */
package logging

import android.util.Log

/** The app's debug log for analytics and background work (logcat tag "Analytics"). */
object AnalyticsLogger {
    private const val TAG = "Analytics"

    @JvmStatic
    val logger: AnalyticsLogger
        get() = this

    @JvmStatic
    val instance: AnalyticsLogger
        get() = this

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun error(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    fun logError(error: Throwable) {
        // The throwable's own message serves as the log text.
        Log.e(TAG, error.message, error)
    }
}
