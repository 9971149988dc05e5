package app.browse.list

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.browse.item.BrowseItemDelegate
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * The browse list's observers of its view model: [kind] 0 follows the loading state (the pull-to-
 * refresh spinner while the list is empty, the loading row gone once a page is in), 1 the loaded
 * pages (page 1 replaces the rows, later pages add to them; the list shows again in place of an
 * error).
 */
class ListObserver(private val fragment: BrowseListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val binding = fragment.binding ?: return
        @Suppress("UNCHECKED_CAST")
        val adapter = binding.rvListItems.adapter as? FastItemAdapter<GenericItem> ?: return
        when (kind) {
            0 -> {
                val loading = value == BrowseViewModel.ListState.LOADING
                binding.swipeRefreshLayout.isRefreshing = loading && adapter.itemAdapter.adapterItemCount == 0
                if (!loading) {
                    @Suppress("UNCHECKED_CAST")
                    (adapter.adapter(1) as? ItemAdapter<GenericItem>)?.clear()
                }
            }
            1 -> {
                val page = value as? BrowseViewModel.Page ?: return
                val viewModel = ViewModelProvider(fragment.requireActivity())[BrowseViewModel::class.java]
                val rows = page.items.map { item ->
                    BrowseItemDelegate(item) { favorite -> viewModel.setFavorite(item, favorite) }
                }
                if (page.number == 1) adapter.set(rows) else adapter.add(rows)
                binding.errorView.visibility = View.GONE
                binding.rvListItems.visibility = View.VISIBLE
            }
        }
    }
}
