package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import location.LocationManager

/** True when the app may read the device's location (fine or coarse). */
fun hasLocationPermission(context: Context): Boolean = LocationManager(context).getStatus().isGranted()

/** True when a location provider of the device is switched on. */
fun isLocationEnabled(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager ?: return false
    return manager.getProviders(true).isNotEmpty()
}

/** True when the device has a network that reaches the internet. */
fun Fragment.isNetworkAvailable(): Boolean {
    val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Context.isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable(this)
