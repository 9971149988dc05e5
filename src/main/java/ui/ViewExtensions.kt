package ui

import android.content.Context
import android.content.res.Resources
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat

/** Density-independent pixels to pixels. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Colours the status bar with [colorRes]; a light colour gets dark status-bar icons. */
fun Window.applyStatusBarColor(context: Context, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    @Suppress("DEPRECATION")
    statusBarColor = color
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = ColorUtils.calculateLuminance(color) > 0.5
}

/** Whether this experiment variant is [variant] (variant names are compared case-blind). */
fun String.equalsVariant(variant: String): Boolean = equals(variant, ignoreCase = true)
