/*
 * Inflates the description layout into this module view and keeps its binding for the screen to
 * fill. createTagView builds one styled tag label per string, which the caller adds to a row. The
 * owner sets trackEvent and bindingVersion; this view does not call or read them itself.
 */
package com.app.tgtg.activities.itemview.modules

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import moduleviews.BaseModuleView
import com.app.tgtg.R
import androidx.core.content.ContextCompat
import app.databinding.DescriptionBinding
import app.util.AppUtils

/**
 * Item view module that shows the item description.
 */
class DescriptionModuleView(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: DescriptionBinding
    /**
     * A callback the owner can set for analytics; it stays null until assigned.
     */
    var trackEvent: ((AnalyticsEvent, Map<AnalyticsKey, Any?>?) -> Unit)? = null
    var bindingVersion: Int = DEFAULT_VALUE

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the binding is
     * built from the inflated child view.
     */
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_view_description, this, false)
        addView(view)
        binding = DescriptionBinding.bind(view)
    }

    /**
     * The returned TextView is not attached to any parent. Its 8dp end margin separates tags
     * placed side by side in a LinearLayout.
     */
    fun createTagView(tag: String): TextView {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            marginEnd = AppUtils.dpToPx(8)
        }
        return TextView(
            ContextThemeWrapper(
                context,
                R.style.Body2_Bold_Black,
            )
        ).apply {
            layoutParams = params
            background =
                ContextCompat.getDrawable(context, R.drawable.item_view_tag_background)
            text = tag
        }
    }
}
