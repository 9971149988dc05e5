package app.ui

import android.content.res.Resources
import android.util.DisplayMetrics

/** The display's size, read once. */
object DisplayUtils {
    val displayMetrics: Lazy<DisplayMetrics> = lazy { Resources.getSystem().displayMetrics }
}
