package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.text.HtmlCompat
import android.content.res.Resources
import java.net.URL
import java.util.UUID

object AppUtils {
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

    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun fromHtml(html: CharSequence): Spanned = HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Lays a shown popup out again after its content changed. */
    @JvmStatic
    fun refreshLayout(popup: PopupWindow) {
        if (popup.isShowing) popup.update()
    }

    /** Loads the image at [url] into [view] off the main thread; a failed load leaves the view as it was. */
    @JvmStatic
    fun loadIcon(url: String, view: ImageView) {
        Thread {
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            if (bitmap != null) Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) }
        }.start()
    }
}
