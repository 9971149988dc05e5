package manufacturer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.list.EntryType
import app.discover.list.ItemListEntry
import app.item.view.FavoriteAnimationEndListener
import app.item.view.ManufacturerTask
import app.item.view.NpsRatingCallback
import app.item.view.PagingManufacturerAdapter
import app.settings.AppSettings
import base.BaseFragment
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.databinding.ManufacturerViewBinding
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination
import events.NpsAction
import events.NpsClosed
import events.NpsDismissed
import events.NpsEvent
import kotlinx.coroutines.launch
import navigation.ContentNavigator
import nps.NpsItem

/**
 * The manufacturer (delivery) tab of the home screen: the delivery items, page by page, with the
 * NPS rating row for the delivery orders the user may still rate. MainActivity refreshes it and
 * tells it when the user leaves the tab ([updateState]).
 */
class ManufacturerFragment : BaseFragment(), FavoriteAnimationEndListener {

    /** Valid between onCreateView and onDestroyView. */
    var binding: ManufacturerViewBinding? = null

    val viewModel: FragmentManufacturerViewModel by viewModels()

    /** The list's rows, shared with the adapter. */
    private val entries = ArrayList<ItemListEntry>()

    val pagingManufacturerAdapter = PagingManufacturerAdapter(this, true, entries)

    /** The rateable orders the NPS row offers, in the row's order. */
    val npsItems = ArrayList<NpsItem>()

    override val screenName: Destination
        get() = Destination.MANUFACTURER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ManufacturerViewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding!!.recyclerView
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = pagingManufacturerAdapter
        // Near the end of the list the next page is asked for.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= pagingManufacturerAdapter.itemCount - 3 &&
                    !viewModel.loading && !viewModel.reachedEnd
                ) {
                    ManufacturerTask(this@ManufacturerFragment, 0).run()
                }
            }
        })
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                binding?.apply {
                    errorView.visibility = View.VISIBLE
                    contentLayout.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                }
            }
        }
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the list again and reloads it from the first page, with the NPS row first if the server
     * names delivery orders the user may rate.
     */
    fun refresh() {
        binding?.apply {
            errorView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        }
        viewModel.error.value = null
        viewModel.loadRateableOrders {
            val rateable = ArrayList(AppSettings.rateableOrders.rateableOrders.orEmpty().filter { !it.rated })
            npsItems.clear()
            npsItems.addAll(rateable)
            pagingManufacturerAdapter.npsItems = ArrayList(rateable)
            pagingManufacturerAdapter.npsPosition = 0
            pagingManufacturerAdapter.npsCallback = NpsRatingCallback(this, rateable)
            entries.clear()
            if (rateable.isNotEmpty()) entries.add(ItemListEntry(Unit, EntryType.ITEM_EXTRA_4))
            entries.add(ItemListEntry(Unit, EntryType.ITEM_EXTRA_1))
            pagingManufacturerAdapter.notifyDataSetChanged()
            viewModel.page = 0
            viewModel.reachedEnd = false
            ManufacturerTask(this, 0).run()
        }
    }

    /** What the NPS row asks for: run its action (reload), or take the row away. */
    fun handleResult(event: NpsEvent) {
        when (event) {
            is NpsAction -> event.action.run()
            NpsDismissed, NpsClosed -> {
                if (entries.firstOrNull()?.type == EntryType.ITEM_EXTRA_4) {
                    entries.removeAt(0)
                    pagingManufacturerAdapter.notifyItemRemoved(0)
                }
            }
        }
    }

    /** A tapped card opens its item's page. */
    override fun onItemClicked(item: Item) {
        ContentNavigator.openItem(requireActivity(), item.information.itemId, null, "Manufacturer")
    }

    /**
     * Called as the user leaves the tab: with [seen], the manufacturer items that were new to the
     * user count as seen from now on (on the server too), so the tab stops flagging them.
     */
    fun updateState(seen: Boolean) {
        if (!seen) return
        val userRepository = viewModel.userRepository
        val newItems = userRepository.getUserClient().newManufacturerItemsForUser
        if (!newItems.isNullOrEmpty()) {
            userRepository.getUserClient().newManufacturerItemsForUser = null
            viewModel.viewModelScope.launch { userRepository.markManufacturerItemsSeen(newItems) }
        }
    }
}
