package storage

import android.content.SharedPreferences
import app.settings.AppSettings

/** The app's preference files by their role. */
object PreferenceStore {
    @JvmStatic
    val settings: SharedPreferences get() = AppSettings.appsettings
}
