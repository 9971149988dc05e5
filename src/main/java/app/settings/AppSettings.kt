package app.settings

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings file, opened once by the application. */
object AppSettings {
    @JvmStatic
    lateinit var appsettings: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        appsettings = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }
}
