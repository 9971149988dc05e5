package app.tracking

import app.local.LocalSettings

/**
 * The device location that the discover feed searches around when the user picked "Your location":
 * unset until a position has been found.
 */
class UserLocationStore(private val localSettings: LocalSettings) {
    class StoredLocation(val latitude: Double?, val longitude: Double?) {
        fun isSet(): Boolean = latitude != null && longitude != null
    }

    val location: StoredLocation
        get() = StoredLocation(
            localSettings.getString(LATITUDE)?.toDoubleOrNull(),
            localSettings.getString(LONGITUDE)?.toDoubleOrNull(),
        )

    fun setLocation(latitude: Double, longitude: Double) {
        localSettings.putString(LATITUDE, latitude.toString())
        localSettings.putString(LONGITUDE, longitude.toString())
    }

    private companion object {
        const val LATITUDE = "userLocationLatitude"
        const val LONGITUDE = "userLocationLongitude"
    }
}
