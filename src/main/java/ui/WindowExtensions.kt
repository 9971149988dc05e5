package ui

import android.content.Context
import android.view.Window
import androidx.core.content.ContextCompat

/** Colours the status bar with the colour resource [colorRes]. */
fun Window.setStatusBar(context: Context, colorRes: Int) {
    statusBarColor = ContextCompat.getColor(context, colorRes)
}
