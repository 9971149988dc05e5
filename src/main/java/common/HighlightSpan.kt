package common

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Highlights part of a text: bold, and [sizeOffsetSp] sp larger (negative: smaller) than the
 * surrounding text.
 */
class HighlightSpan(context: Context, private val sizeOffsetSp: Int) : MetricAffectingSpan() {
    private val density = context.resources.displayMetrics.scaledDensity

    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(tp: TextPaint) = apply(tp)

    private fun apply(tp: TextPaint) {
        tp.typeface = Typeface.create(tp.typeface, Typeface.BOLD)
        tp.textSize = maxOf(1f, tp.textSize + sizeOffsetSp * density)
    }
}
