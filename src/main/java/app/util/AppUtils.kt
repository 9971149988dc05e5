package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import java.net.URL
import java.util.UUID
import kotlin.concurrent.thread

object AppUtils {
    /** Whether the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The device's Android id, or an id made once and kept in the app's settings when it has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val prefs = context.getSharedPreferences("device.PREF", Context.MODE_PRIVATE)
        return prefs.getString("deviceId", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("deviceId", it).apply() }
    }

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** The store line and the item line of an order; the item line counts the bags when more than one. */
    @JvmStatic
    fun bindStoreAndItem(context: Context, storeView: TextView, storeName: String?, itemView: TextView, itemName: String?, quantity: Int) {
        storeView.text = storeName
        itemView.text = if (quantity > 1) "$quantity x ${itemName.orEmpty()}" else itemName
    }

    /** Loads the picture at [url] into [view] off the main thread; a null url clears the view. */
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        view.setImageDrawable(null)
        if (url == null) return
        val main = Handler(Looper.getMainLooper())
        thread(isDaemon = true) {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bitmap != null) main.post { view.setImageBitmap(bitmap) }
        }
    }

    /** Stops showing a picture in [view] (a reused row). */
    @JvmStatic
    fun clear(view: ImageView) {
        view.setImageDrawable(null)
    }

    @JvmStatic
    fun dp(value: Int): Int = (value * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    /** Logs a handled failure; [tag] names where it happened (null: the app). */
    @JvmStatic
    fun logException(tag: String?, throwable: Throwable) {
        android.util.Log.w(tag ?: "app", throwable)
    }
}
