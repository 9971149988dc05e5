package extensions

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.core.graphics.drawable.toBitmap
import app.events.Event
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

/** Click and list helpers of the store pages. */
object ViewClickBinder {
    private const val SAFE_CLICK_MILLIS = 500L

    /** A click listener that ignores a second click within half a second of the last one. */
    @JvmStatic
    fun setSafeOnClickListener(view: View, onClick: (View) -> Unit) {
        var lastClick: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = lastClick
            if (last == null || now - last >= SAFE_CLICK_MILLIS) {
                lastClick = now
                onClick(it)
            }
        }
    }

    @JvmStatic
    fun setClickAction(view: View, action: View.OnClickListener) {
        view.setOnClickListener(action)
    }

    /** Hands each not yet handled event of [data] to [onEvent] while [owner] is active. */
    @JvmStatic
    fun <T> observe(data: LiveData<out Event<T>>, owner: LifecycleOwner, onEvent: (T) -> Unit) {
        data.observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
    }

    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun toLatLng(latLngInfo: LatLngInfo): LatLng = LatLng(latLngInfo.latitude, latLngInfo.longitude)

    /**
     * The drawable drawn into a bitmap as a map marker icon. Null where the maps SDK is not set up (no Play services,
     * as in the Robolectric host: its factory then throws NullPointerException); a marker without an icon gets the
     * default one.
     */
    @JvmStatic
    fun toBitmapDescriptor(drawable: Drawable): BitmapDescriptor? {
        val bitmap = drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
        return try {
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: NullPointerException) {
            null
        }
    }
}
