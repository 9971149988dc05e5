package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import moduleviews.BaseModuleView

/** The item page's sold-out block: the item's state and a favourite toggle to hear when it is back. */
class SoldOutStateModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    class Binding(val title: TextView, val subtitle: TextView, val ibSoldOutFavorite: FavoriteIconView)

    val binding: Binding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_sold_out, this, false)
        addView(view)
        binding = Binding(view.findViewById(R.id.soldOutTitle), view.findViewById(R.id.soldOutSubtitle), view.findViewById(R.id.ibSoldOutFavorite))
    }
}
