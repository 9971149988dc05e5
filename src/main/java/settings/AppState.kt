package settings

import android.content.SharedPreferences
import app.settings.AppSettings

/**
 * The app's own state kept across starts: [settings] (the app settings file) and [usersettings]
 * (per-user values, keyed by the user id).
 */
object AppState {
    @JvmStatic
    val settings: SharedPreferences
        get() = AppSettings.appsettings

    @JvmStatic
    val usersettings: SharedPreferences
        get() = AppSettings.usersettings

    @get:JvmName("currentUserIdValue")
    @set:JvmName("updateCurrentUserId")
    var currentUserId: String? = null

    @JvmStatic
    fun getUserSettings(): SharedPreferences = usersettings

    @JvmStatic
    fun getCurrentUserId(): String? {
        if (currentUserId == null) currentUserId = settings.getString("currentUserId", null)
        return currentUserId
    }

    /** The browse tab's page at start: 0 list, 1 map. */
    @JvmStatic
    fun getBrowseStartPage(): Int = settings.getInt("browseStartPage", 0)

    @JvmStatic
    fun getSelectedLocationName(): String = settings.getString("selectedLocationName", null) ?: "No selected location"

    @JvmStatic
    fun setSelectedLocationName(name: String) = settings.edit().putString("selectedLocationName", name).apply()

    @JvmStatic
    fun setPushOptInSeen(seen: Boolean) = settings.edit().putBoolean("pushOptInSeen", seen).apply()

    @JvmStatic
    fun setEmailOptInSeen(seen: Boolean) = settings.edit().putBoolean("emailOptInSeen", seen).apply()

    @JvmStatic
    fun setEmailReOptInTimestamp(millis: Long) = settings.edit().putLong("emailReOptInTimestamp", millis).apply()

    @JvmStatic
    fun setPushReOptInTimestamp(millis: Long) = settings.edit().putLong("pushReOptInTimestamp", millis).apply()

    @JvmStatic
    fun getManufacturerTooltipShownCount(): Int =
        usersettings.getInt(getCurrentUserId() + "_manufacturerToolTipShownCount", 0)

    /** Whether the referral welcome dialog is still to be shown (cleared once it has been shown). */
    @JvmStatic
    fun setShowReferralWelcomeDialog(showReferralWelcome: Boolean) = settings.edit().putBoolean("showUserReferralWelcomeDialog", showReferralWelcome).apply()

    @JvmStatic
    fun getShowReferralWelcomeDialog(): Boolean = settings.getBoolean("showUserReferralWelcomeDialog", true)

    @JvmStatic
    fun setFilterChanged(changed: Boolean) = settings.edit().putBoolean("filterChanged", changed).apply()

    /** Set when a favourite was added or removed, so the favourites tab and widgets reload. */
    @JvmStatic
    fun setFavoritesChanged(changed: Boolean) = settings.edit().putBoolean("favoritesChanged", changed).apply()

    /** The location the user picked (or was found at), if any: stored as "userLatitude"/"userLongitude". */
    @JvmStatic
    fun getUserLocation(): com.app.tgtg.model.remote.item.LatLngInfo? =
        if (settings.contains("userLatitude") && settings.contains("userLongitude")) {
            com.app.tgtg.model.remote.item.LatLngInfo(
                settings.getFloat("userLatitude", 0f).toDouble(),
                settings.getFloat("userLongitude", 0f).toDouble(),
            )
        } else {
            null
        }
}
