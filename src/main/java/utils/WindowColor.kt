package utils

import android.content.Context
import android.view.Window
import androidx.core.content.ContextCompat

/** Paints the status and navigation bars with [colorRes]. */
fun Window.color(context: Context, colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    statusBarColor = color
    navigationBarColor = color
}
