package com.app.tgtg.activities.main.fragments.browse.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.databinding.FragmentBrowseMapBinding
import search.MapSelection

/**
 * The browse tab's map page (pager page 1): stores on the map, and the cards of the selected
 * store or cluster in [FragmentBrowseMapBinding.itemsRecyclerView]. The home screen hides
 * [mapOverlay] and clears the selection when the map is touched.
 */
class FragmentBrowseMap : BaseFragment() {
    var binding: FragmentBrowseMapBinding? = null

    /** The hint shown over the map; hidden on the first touch. */
    var mapOverlay: MapOverlay? = null

    /** The selected marker kind, or null when nothing is selected. */
    var selectionState: MapSelection? = null

    val isItemSelected: Boolean
        get() = selectionState != null

    /** Set while the user drags the map, so a release does not count as a tap. */
    var isDragging = false

    private val browseViewModel: BrowseViewModel by activityViewModels()

    fun getViewModel(): BrowseViewModel = browseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentBrowseMapBinding.inflate(inflater, container, false)
        binding = b
        mapOverlay = MapOverlay(b.mapOverlay)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        browseViewModel.showList.observe(viewLifecycleOwner) { show ->
            binding?.itemsRecyclerView?.visibility = if (show == true && isItemSelected) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        mapOverlay = null
    }

    /** Clears the selected store or cluster and hides its cards. */
    fun resetSelection() {
        selectionState = null
        binding?.itemsRecyclerView?.visibility = View.GONE
    }

    /** Reloads the map's stores; the selection no longer applies to them. */
    fun refreshMap(moveCamera: Boolean) {
        resetSelection()
    }

    fun onFilterChanged() {
        refreshMap(false)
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
