package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The share selector sheet (layout instagram_bottom_sheet_selector). The sheet reads its views by
 * the short names of the holder it shared with other layouts: [b] the root, [c] the feed box, [d]
 * the feed text, [e] the feed icon, [f] the story box, [g] the story icon and [h] the story text.
 * [layout] is that holder's layout number (7 for this sheet).
 */
class InstagramBottomSheetSelectorBinding(
    val root: LinearLayout,
    val feedBox: LinearLayout,
    val feedIcon: ImageView,
    val feedText: TextView,
    val storyBox: LinearLayout,
    val storyIcon: ImageView,
    val storyText: TextView,
    val layout: Int,
) {
    val b: View get() = root
    val c: View get() = feedBox
    val d: View get() = feedText
    val e: View get() = feedIcon
    val f: View get() = storyBox
    val g: View get() = storyIcon
    val h: View get() = storyText
}
