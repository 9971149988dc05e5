/*
 * Lays out the favourites list vertically with full-width rows and, after a layout that shows at
 * least one row, reports impressions to the fragment, turning off its loadMoreEnabled flag so
 * later layouts skip the report while the flag stays off.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.discover.item.FavoritesFragment

class FavoritesLayoutManager(private val owner: FavoritesFragment) : LinearLayoutManager(owner.requireContext()) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (!owner.loadMoreEnabled) return
        if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            owner.loadMoreEnabled = false
            owner.trackImpressions()
        }
    }
}
