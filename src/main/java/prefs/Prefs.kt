package prefs

import android.content.SharedPreferences
import storage.UserSettings

/** A user switch; false when it was never set. */
fun UserSettings.readBoolean(prefs: SharedPreferences, key: String): Boolean = prefs.getBoolean(key, false)
