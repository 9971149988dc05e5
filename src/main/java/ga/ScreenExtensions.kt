package ga

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Colours the status bar with [colorRes]; a light colour gets dark status-bar icons. */
fun Window.setStatusBarColor(context: Context, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    @Suppress("DEPRECATION")
    statusBarColor = color
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = ColorUtils.calculateLuminance(color) > 0.5
}

/** Density-independent pixels to pixels. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
