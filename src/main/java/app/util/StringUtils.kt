package app.util

import android.content.SharedPreferences
import core.AppConfigHolder

/** Reads of stored settings with the signed-in user's defaults. */
object StringUtils {
    /** The stored flag [key]; unset, it follows the user's account (a business account starts in business mode). */
    @JvmStatic
    fun getBoolean(config: AppConfigHolder, prefs: SharedPreferences, key: String): Boolean =
        prefs.getBoolean(key, config.user.isBusiness)
}
