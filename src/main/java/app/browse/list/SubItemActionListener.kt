package app.browse.list

import android.view.View
import com.app.tgtg.databinding.ItemListMapMultipleStoreBinding
import com.app.tgtg.model.remote.item.response.Item

/** What the map's store cards report to the page that shows them. */
interface SubItemActionListener {
    /** A single-store card was tapped: its items (one, or several of that store). */
    fun onSingleStoreItemClicked(items: List<Item>)

    /** The arrow of a several-stores card was tapped. */
    fun onStoreDescriptionClicked(view: View)

    /** A several-stores card was tapped: its binding and its items grouped by store. */
    fun onExpandMultipleStoreItemClicked(binding: ItemListMapMultipleStoreBinding, groups: List<List<Item>>)
}
