package location

import android.content.Context

/** The device's location: permission state and the location client. */
class LocationManager(context: Context) {
    val contextHolder = ContextHolder(context.applicationContext)
}

class ContextHolder(val context: Context)
