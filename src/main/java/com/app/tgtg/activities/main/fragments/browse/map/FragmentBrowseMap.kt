package com.app.tgtg.activities.main.fragments.browse.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.list.BaseItemMapView
import app.browse.list.MultipleStoreItemView
import app.browse.list.SingleStoreItemView
import app.browse.list.SubItemActionListener
import base.BaseFragment
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.databinding.FragmentBrowseMapBinding
import com.app.tgtg.databinding.ItemListMapMultipleStoreBinding
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.model.LatLng
import maps.GoogleMapAdapter
import navigation.ContentNavigator
import search.ClusterSelected
import search.MapSelection
import search.StoreSelected

/**
 * The browse tab's map page (pager page 1): a marker for each store of the search results, and the
 * cards of the selected store or cluster in [FragmentBrowseMapBinding.itemsRecyclerView]. The home
 * screen hides [mapOverlay] and clears the selection when the map is touched.
 */
class FragmentBrowseMap : BaseFragment(), SubItemActionListener {
    var binding: FragmentBrowseMapBinding? = null

    /** The hint shown over the map; hidden on the first touch. */
    var mapOverlay: MapOverlay? = null

    /** The selected marker kind, or null when nothing is selected. */
    var selectionState: MapSelection? = null

    val isItemSelected: Boolean
        get() = selectionState != null

    /** Set while the user drags the map, so a release does not count as a tap. */
    var isDragging = false

    /** The map: its markers (one per store, by store id) and camera. */
    val mapAdapter = GoogleMapAdapter()

    /** The search results on the map, by store id. */
    private var stores: Map<String, List<Item>> = emptyMap()

    /** The items of the selected store or cluster. */
    private var selectedItems: List<Item> = emptyList()

    /** Whether a cluster's card is opened into one card per store. */
    var isExpanded = false
        private set

    private var moveCamera = true
    private var appliedSeen: Int? = null
    private val cards = CardAdapter(this)

    private val browseViewModel: BrowseViewModel by activityViewModels()
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    fun getViewModel(): BrowseViewModel = browseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentBrowseMapBinding.inflate(inflater, container, false)
        binding = b
        mapOverlay = MapOverlay(b.mapOverlay)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.itemsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.itemsRecyclerView.adapter = cards
        browseViewModel.showList.observe(viewLifecycleOwner) { show ->
            binding?.itemsRecyclerView?.visibility = if (show == true && isItemSelected) View.VISIBLE else View.GONE
        }
        browseViewModel.mapItems.observe(viewLifecycleOwner) { showStores(it) }
        mapAdapter.setOnMarkerClickListener { storeIds -> onMarkersClick(storeIds) }
        // A filter applied after this page loaded reloads its stores.
        appliedSeen = filtersViewModel.appliedCount.value
        filtersViewModel.appliedCount.observe(viewLifecycleOwner) { count ->
            if (count != appliedSeen) {
                appliedSeen = count
                refreshMap(false)
            }
        }
        refreshMap(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        mapOverlay = null
    }

    /** Clears the selected store or cluster and hides its cards. */
    fun resetSelection() {
        selectionState = null
        selectedItems = emptyList()
        isExpanded = false
        cards.show(emptyList())
        binding?.itemsRecyclerView?.visibility = View.GONE
    }

    /** Reloads the map's stores for the applied filter; the selection no longer applies to them. */
    fun refreshMap(moveCamera: Boolean) {
        resetSelection()
        this.moveCamera = moveCamera
        browseViewModel.loadMapItems()
    }

    /** The filter is about to change: the selection goes; the stores reload once it is applied. */
    fun onFilterChanged() {
        resetSelection()
    }

    /** One marker per store that has a place; the camera goes to the first store when asked. */
    private fun showStores(items: List<Item>) {
        stores = items.filter { it.store.storeLocation.latLngInfo != null }.groupBy { it.store.store_id }
        mapAdapter.clearMarkers()
        stores.values.forEach { storeItems -> mapAdapter.addMarker(storeItems[0].store.store_id, position(storeItems[0])) }
        if (moveCamera && stores.isNotEmpty()) {
            mapAdapter.animateCamera(position(stores.values.first()[0]), mapAdapter.zoom, {}, {})
        }
        moveCamera = false
    }

    private fun position(item: Item): LatLng =
        item.store.storeLocation.latLngInfo!!.let { LatLng(it.latitude, it.longitude) }

    /** A tapped marker (one store id) or cluster (several): its cards show below the map. */
    fun onMarkersClick(storeIds: List<String>) {
        val items = storeIds.flatMap { stores[it].orEmpty() }
        if (items.isEmpty()) return
        selectionState = if (storeIds.size == 1) StoreSelected else ClusterSelected
        selectedItems = items
        setExpanded(false)
        binding?.itemsRecyclerView?.apply {
            alpha = 1f
            visibility = View.VISIBLE
        }
        if (storeIds.size == 1) mapAdapter.animateCamera(position(items[0]), mapAdapter.zoom, {}, {})
    }

    /**
     * A store shows one card with its items; a cluster one card of all its stores, or, opened, one
     * card per store.
     */
    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        val groups = selectedItems.groupBy { it.store.store_id }.values.toList()
        cards.show(
            when {
                selectionState == StoreSelected -> listOf(Card(false, selectedItems))
                selectionState == ClusterSelected && !expanded -> listOf(Card(true, selectedItems))
                selectionState == ClusterSelected -> groups.map { Card(false, it) }
                else -> emptyList()
            }
        )
    }

    /** One item of a store card: its item page. */
    fun onItemClick(item: Item) {
        ContentNavigator.openItem(requireActivity(), item.information.itemId, null, null, storeId = item.store.store_id)
    }

    /** A store card of several items: the store page with them. */
    fun onMultipleItemsClick(item: Item) {
        ContentNavigator.openStore(requireActivity(), item.store.store_id, item.store)
    }

    override fun onSingleStoreItemClicked(items: List<Item>) {
        if (items.size > 1) {
            onMultipleItemsClick(items[0])
        } else {
            onItemClick(items[0])
        }
    }

    override fun onStoreDescriptionClicked(view: View) {
        setExpanded(true)
    }

    override fun onExpandMultipleStoreItemClicked(binding: ItemListMapMultipleStoreBinding, groups: List<List<Item>>) {
        setExpanded(true)
    }

    /** A card below the map: a several-stores card or a one-store card, with its items. */
    class Card(val multiple: Boolean, val items: List<Item>)

    class CardAdapter(private val listener: SubItemActionListener) : RecyclerView.Adapter<CardAdapter.Holder>() {
        class Holder(val view: BaseItemMapView) : RecyclerView.ViewHolder(view)

        var shown: List<Card> = emptyList()
            private set

        fun show(cards: List<Card>) {
            shown = cards
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = shown.size

        override fun getItemViewType(position: Int): Int = if (shown[position].multiple) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(if (viewType == 1) MultipleStoreItemView(parent.context) else SingleStoreItemView(parent.context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.view.subItemActionListener = listener
            holder.view.item = shown[position].items
        }
    }

    /** A view shown over the map until the user touches it. */
    class MapOverlay(private val view: View) {
        fun show() {
            view.visibility = View.VISIBLE
        }

        fun hide() {
            view.visibility = View.GONE
        }
    }
}
