/*
 * Provides a LinearLayout that fills itself in the constructor with one of two layouts: a store
 * logo loaded from a URL, or a label and amount pair styled as Body1_Black. No further setup call
 * is needed after construction.
 */
package app.browse.list

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import app.util.AppUtils
import includes.IncludedLayouts
import app.util2.ViewBindings

class MultipleStoreView : LinearLayout {
    constructor(context: Activity, logoUrl: String?) : super(context, null, 0) {
        // Inflated unattached and then added by hand, so itemView is the inflated layout's own
        // root and not this wrapper.
        val itemView = LayoutInflater.from(context).inflate(R.layout.multiple_store_view, this, false)
        addView(itemView)

        val layout = itemView as LinearLayout
        // Fails fast with the resource name if the logo view is absent, rather than loading into
        // nothing.
        val logo = ViewBindings.findChildViewById(itemView, R.id.logo) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.logo)
            )
        // 24 selects the multiple store layout in the shared binding
        val binding = IncludedLayouts(24, layout, layout, logo)
        AppUtils.loadImage(logoUrl, binding.logo)
    }

    constructor(context: Context, label: String, amount: String) : super(context, null, 0) {
        // With this as root, the layout is attached and this is returned, so findViewById searches
        // the whole wrapper.
        val view = inflate(context, R.layout.checkout_price_part_view, this)
        val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
        ViewBindings.setTextAppearance(tvLabel, R.style.Body1_Black)
        tvLabel.text = label
        val tvAmount = view.findViewById<TextView>(R.id.tvAmount)
        ViewBindings.setTextAppearance(tvAmount, R.style.Body1_Black)
        tvAmount.text = amount
    }
}
