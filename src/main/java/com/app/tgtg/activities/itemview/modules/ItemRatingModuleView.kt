/*
 * Inflates the item rating layout into this module and collects badge views in a list that grows
 * only through addRatingItem.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import moduleviews.BaseModuleView
import com.app.tgtg.R
import app.databinding.ItemRatingBinding
import app.checkout.overview.BadgeView

class ItemRatingModuleView(context: Context, attrs: AttributeSet?): BaseModuleView(context, attrs) {

    var binding : ItemRatingBinding

    /**
     * The entries keep their insertion order, and null or repeated entries are accepted as given.
     */
    private val ratingItems = ArrayList<BadgeView?>()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_item_rating, this, false)
        addView(view)
        binding = ItemRatingBinding.bind(view)
    }

    fun addRatingItem(badgeView: BadgeView?) {
        ratingItems.add(badgeView)
    }

}
