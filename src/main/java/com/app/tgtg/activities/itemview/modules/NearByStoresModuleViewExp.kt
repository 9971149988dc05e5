/*
 * Shows a horizontal row of stores with a close icon and reports which rows are on screen. The row
 * gets its adapter only from setStores. trackVisibleImpressions reads that adapter and the
 * externally assigned impressionHelper, so both must be set before it runs. Clicks and impression
 * events are forwarded through nullable callbacks, and nothing happens while a callback is null.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moduleviews.BaseModuleView
import moduleviews.StoreListAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.ResultsBinding
import app.animation.ImpressionHelper
import discover.DiscoverEntry
import analytics.ImpressionEvent
import analytics.ImpressionContextType as ContextType

class NearByStoresModuleViewExp(context: Context, attrs: AttributeSet?):
    BaseModuleView(context, attrs) {

    /**
     * This is set only by setStores. Reading it earlier, for example during impression tracking,
     * throws an uninitialized-property exception.
     */
    private lateinit var adapter: StoreListAdapter

    var binding: ResultsBinding

    /**
     * This must be assigned by the owner before trackVisibleImpressions is called.
     */
    lateinit var impressionHelper: ImpressionHelper
    var initImpression: Boolean = true
    private val impressionSource = ContextType.RECOMMENDATIONS


    companion object {
        /**
         * This is passed as the trigger context index when impressions carry no position context.
         */
        const val NO_VALUE = 0
    }

    var onCloseButtonClicked: (() -> Unit)? = null
    var onFavoriteClick: ((DiscoverEntry) -> Unit)? = null
    var impressionListener: ((ImpressionEvent) -> Unit)? = null



    init {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.item_view_nearby_exp, this, false)
        addView(rootView)
        binding = ResultsBinding.bind(rootView)

        with(binding) {
            // Items run left to right and are not reversed.
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // The callback is read at click time, so a handler assigned after init still takes effect.
        binding.icon.setOnClickListener() {
            this.onCloseButtonClicked?.invoke()
        }
    }

    // Reports impressions once for every currently visible position of the store list
    fun trackVisibleImpressions() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // If the list is empty or not yet laid out, the positions are NO_POSITION and nothing is
        // reported.
        if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) return
        impressionHelper.trackImpressions(
            itemList = adapter.items,
            recyclerView = null,
            layoutManager =  binding.recyclerView.layoutManager as LinearLayoutManager,
            impressionSource = impressionSource,
            triggerContextId = null,
            triggerContextIndex = NO_VALUE,
            impressionTracker = { event: ImpressionEvent -> impressionListener?.invoke(event) }
        )
    }

    /** Shows [items] in the store row; a tap on one goes to [onItemClicked]. */
    fun setStores(items: List<Item>, onItemClicked: (Item) -> Unit) {
        adapter = StoreListAdapter(items, onItemClicked)
        binding.recyclerView.adapter = adapter
    }

    val data: MutableList<Item>?
        get() = null

}
