package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The share selector sheet (layout instagram_bottom_sheet_selector). [layout] is its layout number
 * in the holder it shared with other layouts (7 for this sheet).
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
)
