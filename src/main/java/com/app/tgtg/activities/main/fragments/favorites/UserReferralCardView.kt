/*
 * A list card for referral messages whose text comes from a string resource with one part
 * highlighted. buildHighlightedText formats the template with "#" markers around the number,
 * splits on them to find the marked piece, replaces the markers with spaces and trims, then spans
 * that piece in the result; the companion function forwards to a given card's instance method.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import common.HighlightSpan
import cards.ListCardView
import app.databinding.TitleBinding2

import analytics.EventTrackingManager

import com.app.tgtg.R

class UserReferralCardView(context: Context, attrs: AttributeSet?) : ListCardView(
    context,
    attrs,
    0
) {

    /**
     * Inflated and attached to this card when it is constructed.
     */
    var binding: TitleBinding2 = TitleBinding2.inflate(LayoutInflater.from(context), this, true)

    lateinit var eventTrackingManager: EventTrackingManager

    init {
        // Rows fill the list's width and wrap their height.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    fun buildHighlightedText(
        highlightedStringId: Int,
        @StringRes stringId: Int,
    ): SpannableStringBuilder {
        val template = context.getString(stringId)
        // "#" marks the bounds of the highlighted part
        val message = template.format("#", highlightedStringId, "#")
        val split = message.split("#")
        // The first piece containing the number's digits, e.g. "Get #3# free" splits into "Get ",
        // "3" and " free", so "3" is chosen; with no such piece the result is null.
        val highlightedText = split.firstOrNull {
            it.contains(highlightedStringId.toString())
        }

        val sb = SpannableStringBuilder()
        val processedMsg = message.replace("#", " ").trim()
        if (highlightedText != null) {
            val indexStart = processedMsg.indexOf(
                highlightedText
            )
            sb.append(processedMsg)
            // The span also covers the spaces that replaced the markers, where trimming kept them
            sb.setSpan(
                HighlightSpan(
                    context,
                    -4
                ),
                (indexStart - 1).coerceAtLeast(0),
                (indexStart + highlightedText.length + 1).coerceAtMost(processedMsg.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // When no piece matched, the builder is returned empty rather than holding the message.
        return sb
    }

    companion object {
        /** The card's [buildHighlightedText], as the favourites tab calls it. */
        fun buildHighlightedText(
            highlightedStringId: Int,
            @StringRes stringId: Int,
            card: UserReferralCardView,
        ): SpannableStringBuilder = card.buildHighlightedText(highlightedStringId, stringId)
    }
}
