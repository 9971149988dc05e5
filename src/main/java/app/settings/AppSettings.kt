package app.settings

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings file, opened once by the application. */
object AppSettings {
    @JvmStatic
    lateinit var appsettings: SharedPreferences

    /** Per-user values, keyed by the user id (settings.AppState.usersettings). */
    @JvmStatic
    lateinit var usersettings: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        appsettings = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        usersettings = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
    }

    /** The sign-up opt-in steps are done (or were skipped from an in-app prompt). */
    @JvmStatic
    fun setOptInCompleted(completed: Boolean) = appsettings.edit().putBoolean("optInCompleted", completed).apply()
}
