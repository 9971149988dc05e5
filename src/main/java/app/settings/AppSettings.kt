package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.user.response.UserImpactResponse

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

    /** The user's impact as last kept under "impactMagicBagCount"; zero bags before that. */
    @JvmStatic
    fun getImpactStats(): UserImpactResponse =
        UserImpactResponse(magicBagCount = appsettings.getInt("impactMagicBagCount", 0))
}
