/*
 * Builds one badge row from item_badge_layout, either a resource icon with a title or a filled
 * star icon with a title and a description. Each constructor sets the fields first, then bindViews
 * copies them into the inflated views.
 */
package app.checkout.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.databinding.StampInfoBinding
import androidx.core.content.ContextCompat
import com.app.tgtg.R

class BadgeView : LinearLayout {

    lateinit var binding: StampInfoBinding
    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null

    constructor(context: Context, @DrawableRes icon: Int, title: String, badgeIndex: Int?) : super(context) {
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        bindViews()
    }

    constructor(context: Context, title: String, description: String, badgeIndex: Int?) : super(context) {
        this.title = title
        this.icon = R.drawable.system_icon_star_filled
        this.description = description
        this.badgeIndex = badgeIndex
        bindViews()
    }

    private fun bindViews() {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, then added by hand so the binding can be made on that exact
        // view.
        val view = inflater.inflate(R.layout.item_badge_layout, this, false)
        addView(view)
        binding = StampInfoBinding.bind(view)

        // The icon and description views are made visible only when their values are set; the
        // first constructor never sets a description.
        icon?.let {
            binding.ivStampIcon.setImageResource(it)
            binding.ivStampIcon.visibility = View.VISIBLE
        }

        // The title goes to the subtitle view and the description to the title view.
        binding.tvStampSubtitle.text = title

        description?.let {
            binding.tvStampTitle.text = it
            binding.tvStampTitle.visibility = View.VISIBLE
        }

        // Only index 0 tints the title text; null or any other index keeps the layout colour.
        if (badgeIndex == 0) binding.tvStampSubtitle.setTextColor(ContextCompat.getColor(context, R.color.primary_30))
    }
}
