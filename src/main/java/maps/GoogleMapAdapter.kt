package maps

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.ln

/**
 * The app's map wrapper: camera, circles and the marked location of one map. It keeps them itself
 * and moves the camera at once (no animation), so the code runs where no Google map renders (a
 * GoogleMap needs Play services, which the Robolectric host has not).
 */
class GoogleMapAdapter {
    class Circle(val center: LatLng, val radiusMeters: Int, val color: Int)

    var cameraTarget: LatLng? = null
        private set
    var zoom: Double = 12.0
        private set
    val circles = LinkedHashMap<String, Circle>()
    private var nextCircle = 0
    private var cameraIdle: (() -> Any)? = null
    var callback: (() -> Any)? = null
        private set
    var markedLocationShown = false
        private set

    fun addCircle(center: LatLng, radiusMeters: Int, color: Int): String {
        val id = "circle${nextCircle++}"
        circles[id] = Circle(center, radiusMeters, color)
        return id
    }

    fun removeCircle(id: String) {
        circles.remove(id)
    }

    /** The zoom at which the circle's diameter fills about a screen width of 256 dp tiles. */
    fun zoomForCircle(id: String): Double {
        val circle = circles[id] ?: return zoom
        return ln(EARTH_CIRCUMFERENCE_M / (circle.radiusMeters * 2.0)) / ln(2.0)
    }

    /** Moves the camera to [target] at [zoom]: [onStart] runs first, then [onEnd] and any idle callback. */
    fun animateCamera(target: LatLng, zoom: Double, onStart: () -> Any, onEnd: () -> Any) {
        onStart()
        cameraTarget = target
        this.zoom = zoom
        onEnd()
        cameraIdle?.let { cameraIdle = null; it() }
    }

    /** Runs [action] when the camera next stops; the camera here is always still, so at once. */
    fun doOnCameraIdle(action: () -> Any) {
        action()
    }

    fun setCallback(callback: (() -> Any)?) {
        this.callback = callback
    }

    fun showMarkedLocation() {
        markedLocationShown = true
    }

    /** The markers on the map, by id. */
    val markers = LinkedHashMap<String, LatLng>()
    private var markerClick: ((List<String>) -> Unit)? = null

    fun addMarker(id: String, position: LatLng) {
        markers[id] = position
    }

    fun clearMarkers() {
        markers.clear()
    }

    /** The map itself, as the store page's description reaches it: a marker added from its options lands in [markers]. */
    val map = Map()

    inner class Map {
        fun addMarker(options: MarkerOptions): String {
            val id = "marker${markers.size}"
            markers[id] = options.position
            return id
        }
    }

    /** The app's map style, UI and gesture settings: a map that draws nothing has none to apply. */
    fun applyStyle(context: Context) = Unit

    fun applyUiSettings() = Unit

    fun applyGestureSettings() = Unit

    /** Runs [listener] with the ids of a tapped marker, or of the markers of a tapped cluster. */
    fun setOnMarkerClickListener(listener: (List<String>) -> Unit) {
        markerClick = listener
    }

    /** What the map does when the user taps the marker [ids] (several: a cluster of them). */
    fun clickMarkers(ids: List<String>) {
        markerClick?.invoke(ids.filter { it in markers })
    }

    private companion object {
        const val EARTH_CIRCUMFERENCE_M = 40075016.0
    }
}
