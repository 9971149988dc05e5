/*
 * Builds one alert row with an icon, a title and a description that becomes a clickable link when
 * a url is given. The short constructor delegates with no url, no pause styling and empty ids.
 */
package app.checkout.overview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import app.databinding.BaseCategoryBinding
import com.app.tgtg.R
import links.LinkClickAction
import textutils.TextLinkUtils

class ReservationAlertView : LinearLayout {

    val activity: Activity
    var badgeIndex: Int?

    constructor(
        activity: FragmentActivity, @DrawableRes imageRes: Int, title: String, description: String,
        badgeIndex: Int?, url: String?, pauseAlert: Boolean, itemId: String, storeId: String
    ) : super(activity) {
        this.badgeIndex = badgeIndex
        this.activity = activity

        val inflater = LayoutInflater.from(context)
        val binding = BaseCategoryBinding.inflate(inflater, this, true)

        binding.categoryIcon.setImageResource(imageRes)
        binding.categoryTitle.text = title

        binding.categoryDescription.run {
            // The description is a format string whose first two placeholders get the opening and
            // closing anchor tags; "See %s terms %s" with url u becomes "See <a href='u'> terms
            // </a>".
            url?.let {
                // Paused alerts use the neutral_60 link colour, others neutral_70.
                TextLinkUtils.setTextWithLink(
                    this,
                    description.format("<a href='$it'>", "</a>"),
                    if (pauseAlert) R.color.neutral_60 else R.color.neutral_70,
                    LinkClickAction(26, this@ReservationAlertView)
                )
            } ?: run {
                text = description
            }
        }

        // Index 0 hides the divider; null or any other index keeps it.
        if (this.badgeIndex == defaultBadgeIndex) {
            binding.categoryDivider.visibility = View.GONE
        }
    }

    constructor(
        activity: FragmentActivity, @DrawableRes imageRes: Int, title: String,
        description: String, badgeIndex: Int?
    ) : this(activity, imageRes, title, description, badgeIndex, null, false, "", "")

    companion object {
        const val defaultBadgeIndex = 0
    }
}
