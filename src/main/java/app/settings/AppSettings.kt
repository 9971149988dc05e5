package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import kotlinx.serialization.json.Json

/** The app's own settings file, opened once by the application. */
object AppSettings {
    @JvmStatic
    lateinit var appsettings: SharedPreferences

    /** The user's impact as this device counts it (bags saved so far), kept under "userImpact". */
    @JvmStatic
    var userImpact: UserImpactResponse
        get() = appsettings.getString("userImpact", null)
            ?.let { runCatching { Json.decodeFromString(UserImpactResponse.serializer(), it) }.getOrNull() }
            ?: UserImpactResponse()
        private set(value) = appsettings.edit().putString("userImpact", Json.encodeToString(UserImpactResponse.serializer(), value)).apply()

    @JvmStatic
    fun saveUserImpact(impact: UserImpactResponse) {
        userImpact = impact
    }
    /** Per-user values, keyed by the user id (settings.AppState.usersettings). */
    @JvmStatic
    lateinit var usersettings: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        appsettings = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        usersettings = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
    }
}
