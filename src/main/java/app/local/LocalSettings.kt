/*
 * Wraps one private SharedPreferences file: getters return the stored value or the given default
 * (null for strings), and setters write with apply, which updates memory at once and saves to disk
 * in the background.
 */
package app.local

import android.content.Context

/** Small app-wide settings of this install (flags, counters, last-seen values), kept in prefs. */
class LocalSettings(context: Context) {
    private val prefs = context.getSharedPreferences("local_settings", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * Putting a null value removes the key.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun clear() = prefs.edit().clear().apply()
}
