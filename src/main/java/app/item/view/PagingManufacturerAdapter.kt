/*
 * RecyclerView adapter that creates a binding and holder for each view type and binds rows from
 * pagedItems, while the NPS row draws from the separate npsItems list. The type of each position
 * comes from getItemViewType, which this class does not override. npsItems, npsCallback and
 * npsPosition are set from outside, for example by NpsRatingCallback, and are read only when the
 * NPS row binds.
 */
package app.item.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LoadingItemBinding
import app.databinding.ManufacturerItemBinding
import app.databinding.NewExplanationItemBinding
import app.databinding.NoAvailabilityItemBinding
import app.databinding.NpsRatingViewBindingBase
import app.databinding.SimpleBindingBase
import itemlist.BaseItemViewHolder
import itemlist.ItemListAdapter
import app.discover.list.ItemListEntry
import itemlist.LoadingItemViewHolder
import nps.NpsItem
import nps.NpsRatingListener

class PagingManufacturerAdapter(
    private val itemChangedCallback: FavoriteAnimationEndListener,
    private val isInteractive: Boolean,
    pagedItems: ArrayList<ItemListEntry>?,
) : ItemListAdapter(itemChangedCallback, pagedItems) {

    /**
     * Holds the same list object that is handed to the ItemListAdapter constructor, so removals
     * made through this property act on that list.
     */
    val pagedItems: MutableList<ItemListEntry>? = pagedItems

    var npsItems: MutableList<NpsItem>? = null
    var npsCallback: NpsRatingListener? = null
    /**
     * Index given to the NPS view as its current entry; NpsRatingCallback sets it to the last
     * rated position.
     */
    var npsPosition: Int = 0

    /**
     * Passed to each ItemPaddingViewHolder when it is created, so a later change reaches only
     * holders created afterwards.
     */
    var noAvailabilityCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {

        // Create a new view with data binding
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ManufacturerItemBinding.inflate(LayoutInflater.from(parent.context))
                ItemViewHolder(binding, itemChangedCallback, isInteractive)
            }
            VIEW_TYPE_EXPLANATION -> {
                val binding =
                    NewExplanationItemBinding.inflate(LayoutInflater.from(parent.context))
                ItemPlaceholderViewHolder(binding, itemChangedCallback)
            }
            VIEW_TYPE_NO_AVAILABILITY -> {
                val binding =
                    NoAvailabilityItemBinding.inflate(LayoutInflater.from(parent.context))
                ItemPaddingViewHolder(binding, noAvailabilityCount, itemChangedCallback)
            }
            VIEW_TYPE_SOLD_OUT_TITLE -> {
                val binding =
                    SimpleBindingBase.inflate(LayoutInflater.from(parent.context))
                AppState(binding, itemChangedCallback)
            }
            VIEW_TYPE_NPS -> {
                val binding =
                    NpsRatingViewBindingBase.inflate(LayoutInflater.from(parent.context))
                DeliveryMethodMappings(binding, itemChangedCallback)
            }
            // Type 0 is the loading row; any type without a case here throws
            // IllegalStateException.
            0 -> {
                val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context))
                LoadingItemViewHolder(binding)
            }
            else -> throw IllegalStateException("view not set")
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // pagedItems is indexed directly by adapter position, and a null list passes null to
            // bind.
            VIEW_TYPE_ITEM -> {
                (holder as ItemViewHolder).bind(pagedItems?.get(position))
            }
            VIEW_TYPE_EXPLANATION -> {
                val item = pagedItems?.get(position)
                (holder as ItemPlaceholderViewHolder).binding.explanationContainer.setOnClickListener {
                }
            }
            VIEW_TYPE_NO_AVAILABILITY -> {
                (holder as ItemPaddingViewHolder).bind(pagedItems?.get(position))
            }
            VIEW_TYPE_SOLD_OUT_TITLE -> {
                val item = pagedItems?.get(position)
            }
            // The NPS row ignores position and shows the whole npsItems list from npsPosition;
            // npsItems must be non-null when this row binds.
            VIEW_TYPE_NPS -> {
                (holder as DeliveryMethodMappings).binding.nps.bind(
                    npsItems!!,
                    npsPosition,
                    NpsRatingViewListener(npsCallback)
                )
            }
            // Loading rows read no entry from either list.
            0 -> holder.bindLoading()
        }
    }

}
