package app.prefs

import android.content.SharedPreferences

/** A flag kept per user: [key] under [userId] (a null id is kept as "null", as the caller passes it). */
fun getBooleanPref(userId: String?, key: String, prefs: SharedPreferences, default: Boolean): Boolean =
    prefs.getBoolean(userId + key, default)
