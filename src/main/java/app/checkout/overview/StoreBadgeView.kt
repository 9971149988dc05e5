/*
 * Renders one store badge from store_badge_layout: the badge's icon and label, plus its title
 * string filled with the badge value.
 */
package app.checkout.overview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.StoreBadgeLayoutBinding
import badges.StoreBadge
import com.app.tgtg.R
import java.text.NumberFormat

class StoreBadgeView : LinearLayout {

    constructor(context: Context, storeBadge: StoreBadge) : super(context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.store_badge_layout, this, false)
        addView(view)
        val binding = StoreBadgeLayoutBinding.bind(view)

        binding.imBadgeIcon.setImageResource(storeBadge.iconRes())
        binding.tvBadgeLabel.text = storeBadge.label(context)

        // The value is formatted in the default locale and suffixed with a plus, so 1000 in a US
        // locale fills the placeholder with "1,000+".
        binding.tvCategoryTitle.text = resources.getString(storeBadge.title).format(NumberFormat.getInstance().format(storeBadge.value) + "+")
    }
}
