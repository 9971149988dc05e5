package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import kotlinx.serialization.json.Json
import settings.AppState

/** The app's own settings file, opened once by the application. */
object AppSettings {
    @JvmStatic
    lateinit var appsettings: SharedPreferences

    /** The delivery orders the user may still rate (NPS); the manufacturer tab offers them. */
    @JvmStatic
    val rateableOrders: ManufacturerRateableOrderList
        get() = appsettings.getString("rateableOrders", null)
            ?.let { runCatching { Json.decodeFromString<ManufacturerRateableOrderList>(it) }.getOrNull() }
            ?: ManufacturerRateableOrderList()

    @JvmStatic
    fun saveRateableOrders(orders: ManufacturerRateableOrderList) {
        appsettings.edit().putString("rateableOrders", Json.encodeToString(orders)).apply()
    }

    @JvmStatic
    fun saveUserImpact(impact: UserImpactResponse) {
        userImpact = impact
    }

    /** Per-user values, keyed by the user id (settings.AppState.usersettings). */
    @JvmStatic
    lateinit var usersettings: SharedPreferences

    /** The app settings under the name the me page reads them by. */
    @JvmStatic
    val settings: SharedPreferences get() = appsettings

    /** The user's impact from the last me page fetched, kept for the next start and offline use. */
    @JvmStatic
    @set:JvmName("putUserImpact")
    var userImpact: UserImpactResponse
        get() = appsettings.getString("userImpact", null)
            ?.let { runCatching { Json.decodeFromString<UserImpactResponse>(it) }.getOrNull() }
            ?: UserImpactResponse()
        set(value) {
            appsettings.edit().putString("userImpact", Json.encodeToString(value)).apply()
        }

    @JvmStatic
    fun setUserImpact(impact: UserImpactResponse) {
        userImpact = impact
    }

    /** Forgets what the app stored about the saved card [cardIdentifier]: its preferences, its default use and its entry. */
    @JvmStatic
    fun removeCardPreferences(cardIdentifier: String) {
        appsettings.edit().remove("cardPreferences_$cardIdentifier").apply()
    }

    @JvmStatic
    fun removeCardDefaults(cardIdentifier: String) {
        if (appsettings.getString("defaultCard", null) == cardIdentifier) appsettings.edit().remove("defaultCard").apply()
    }

    @JvmStatic
    fun removeCardEntry(cardIdentifier: String) {
        appsettings.edit().remove("cardEntry_$cardIdentifier").apply()
    }

    /** Records whether the next-order suggestion was clicked. */
    @JvmStatic
    fun nextOrderSuggestionClicked(clicked: Boolean) {
        appsettings.edit().putBoolean("nextOrderSuggestionClicked", clicked).apply()
    }

    @JvmStatic
    fun init(context: Context) {
        appsettings = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        usersettings = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
    }

    /** The user's impact as last kept (the me page's last fetch and the purchases since). */
    @JvmStatic
    fun getImpactStats(): UserImpactResponse = userImpact

    /** The sign-up opt-in steps are done (or were skipped from an in-app prompt). */
    @JvmStatic
    fun setOptInCompleted(completed: Boolean) = appsettings.edit().putBoolean("optInCompleted", completed).apply()

    /** The favourites widgets' last server answer, shown while offline. */
    @JvmStatic
    fun getCachedResponse(): FavouriteWidgetResponse? = appsettings.getString("widgetResponse", null)
        ?.let { runCatching { Json.decodeFromString<FavouriteWidgetResponse>(it) }.getOrNull() }

    @JvmStatic
    fun setCachedResponse(response: FavouriteWidgetResponse?) {
        appsettings.edit().putString("widgetResponse", response?.let { Json.encodeToString(it) }).apply()
    }

    @JvmStatic
    fun hasCachedResponse(): Boolean = appsettings.getString("widgetResponse", null) != null

    /** A flag kept with the cached widget response; the widget updates reset it when they drop the cache. */
    @JvmStatic
    fun setResponseFlag(flag: Boolean) = appsettings.edit().putBoolean("widgetResponseFlag", flag).apply()

    /** The per-user settings, whose keys start with [userPrefix]. */
    @JvmStatic
    fun sharedPreferences(): SharedPreferences = usersettings

    /** The start of the signed-in user's keys in [usersettings]: the user id and an underscore. */
    @JvmStatic
    fun userPrefix(): String = AppState.getCurrentUserId() + "_"

    /** Records when the user last closed a discover card. */
    @JvmStatic
    fun markCardDismissed() =
        usersettings.edit().putLong(userPrefix() + "discoverCardDismissedTimeStamp", System.currentTimeMillis()).apply()
}
