/*
 * Converts dp to pixels with the system display density, and parses HTML into styled text in
 * legacy mode.
 */
package ga

import android.content.res.Resources
import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Density-independent pixels to pixels. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
