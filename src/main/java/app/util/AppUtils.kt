package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.Window
import ui.applyStatusBarColor
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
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

    /** Colours [window]'s status bar with [colorRes]. */
    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, colorRes: Int) = window.applyStatusBarColor(context, colorRes)

    /** Closes the soft keyboard of [activity]'s focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.findViewById(android.R.id.content)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A shown help popup closes on a touch outside it and takes the keyboard's input. */
    @JvmStatic
    fun setupPopup(popup: PopupWindow) {
        popup.isOutsideTouchable = true
        popup.update()
    }

    @JvmStatic
    fun applyTopMargin(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin = px; view.layoutParams = it }
    }

    @JvmStatic
    fun applyBottomMargin(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.bottomMargin = px; view.layoutParams = it }
    }
}
