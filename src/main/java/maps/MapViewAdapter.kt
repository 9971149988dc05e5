package maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

/**
 * The app's map view wrapper, standing in for a MapView (a GoogleMap needs Play services, which the Robolectric host
 * has not): [mapView] is an empty frame, and the map it hands out is a [GoogleMapAdapter], which draws nothing.
 */
class MapViewAdapter(context: Context) {
    val mapView: View = FrameLayout(context)
    private var map: GoogleMapAdapter? = null
    private val waiting = ArrayList<(GoogleMapAdapter) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())

    /** Creates the map (a restored one would take [savedState]; the stand-in keeps none) and hands it to the waiting callbacks. */
    fun onCreate(savedState: Bundle?) {
        if (map != null) return
        val created = GoogleMapAdapter()
        map = created
        waiting.forEach { callback -> handler.post { callback(created) } }
        waiting.clear()
    }

    /** Hands the map to [callback] on the main thread after this call returns, and not before [onCreate]. */
    fun getMapAsync(callback: (GoogleMapAdapter) -> Unit) {
        val created = map
        if (created == null) waiting.add(callback) else handler.post { callback(created) }
    }
}
