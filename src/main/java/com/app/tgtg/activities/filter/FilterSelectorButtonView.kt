package com.app.tgtg.activities.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** One option button of the filters sheet (a day, a food type, a diet); it shows whether it is chosen. */
class FilterSelectorButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Marks the option chosen or not (its label and background follow the selected state). */
    fun setSelectedState(selected: Boolean) {
        isSelected = selected
    }
}
