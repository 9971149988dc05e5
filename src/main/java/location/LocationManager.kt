package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.local.LocalSettings
import app.tracking.UserLocationStore
import com.app.tgtg.model.remote.item.LatLngInfo

/** The device's location: permission state and the location client. */
class LocationManager(context: Context) {
    val contextHolder = ContextHolder(context.applicationContext)

    private val client = LocationClient(contextHolder.context)

    fun locationClient(): LocationClient = client

    fun getStatus(): LocationStatus = LocationStatus(
        ContextCompat.checkSelfPermission(contextHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(contextHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    )
}

class ContextHolder(val context: Context)

class LocationStatus(private val granted: Boolean) {
    fun isGranted(): Boolean = granted
}

/** Reads the device position from the platform's location service. */
class LocationClient(private val context: Context) {
    private val system: android.location.LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager

    /** True when location may be read and a provider is on. */
    fun isLocationAvailable(): Boolean {
        val manager = system ?: return false
        return LocationManager(context).getStatus().isGranted() &&
            manager.getProviders(true).isNotEmpty()
    }

    /**
     * The newest known position of the enabled providers, kept as the user's location (UserLocationStore, where the
     * discover feed reads it); throws when there is none.
     */
    @SuppressLint("MissingPermission")
    suspend fun fetchLatLngInfo(): LatLngInfo {
        val manager = system ?: throw IllegalStateException("no location service")
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?: throw IllegalStateException("no known location")
        UserLocationStore(LocalSettings(context)).setLocation(location.latitude, location.longitude)
        return LatLngInfo(location.latitude, location.longitude)
    }
}
