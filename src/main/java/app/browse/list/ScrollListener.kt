package app.browse.list

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * Endless scrolling of the browse list: when the last rows come into view, the next page is asked
 * for, with a loading row in [footerAdapter] until it arrives. [previousTotal] is the row count when
 * the last page came in; [isLoading] is set while a page is on its way; [currentPage] counts from 1.
 * [kind] is the list's number in the merged listener (0: the browse list).
 */
class ScrollListener(
    private val fragment: BrowseListFragment,
    private val footerAdapter: ItemAdapter<GenericItem>,
    private val kind: Int,
) : RecyclerView.OnScrollListener() {
    var previousTotal = 0
    var isLoading = true
    var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val total = layoutManager.itemCount - footerAdapter.adapterItemCount
        if (isLoading && total > previousTotal) {
            isLoading = false
            previousTotal = total
        }
        if (!isLoading && total > 0 && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total - 1) {
            currentPage++
            isLoading = true
            onLoadMore(currentPage)
        }
    }

    /** Shows the loading row and asks the view model for [page]. */
    fun onLoadMore(page: Int) {
        footerAdapter.clear()
        footerAdapter.add(LoadingFooterItem())
        ViewModelProvider(fragment.requireActivity())[BrowseViewModel::class.java].loadPage(page)
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 2
    }
}
