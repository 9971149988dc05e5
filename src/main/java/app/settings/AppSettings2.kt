package app.settings

/** The chosen location of the discover and browse searches: its type, centre and radius, in the app settings. */
object AppSettings2 {
    @JvmStatic
    fun getLocationType(): String? = AppSettings.appsettings.getString("locationType", null)

    @JvmStatic
    fun getLatitude(): Double = java.lang.Double.longBitsToDouble(AppSettings.appsettings.getLong("latitude", 0L))

    @JvmStatic
    fun getLongitude(): Double = java.lang.Double.longBitsToDouble(AppSettings.appsettings.getLong("longitude", 0L))

    /** The search radius in km. */
    @JvmStatic
    fun getRadius(): Int = AppSettings.appsettings.getInt("radius", 0)

    @JvmStatic
    fun saveLocation(type: String, latitude: Double, longitude: Double, radiusKm: Int) {
        AppSettings.appsettings.edit()
            .putString("locationType", type)
            .putLong("latitude", java.lang.Double.doubleToRawLongBits(latitude))
            .putLong("longitude", java.lang.Double.doubleToRawLongBits(longitude))
            .putInt("radius", radiusKm)
            .apply()
    }
}
