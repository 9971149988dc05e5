package app.browse.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.SearchFragment
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * The search results' endless scroll ([kind] 1): when the list is scrolled near its end, the next
 * page is asked for. The footer's rows are not counted as results.
 */
class PaginationHelper(
    val fragment: SearchFragment,
    val footerAdapter: ItemAdapter<GenericItem>,
    val kind: Int,
) : RecyclerView.OnScrollListener() {
    var previousTotal = 0
    var loading = true
    var currentPage = 1
    private val visibleThreshold = 5

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount - footerAdapter.adapterItemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = recyclerView.childCount
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    /** Asks for [page] of the results (1 starts the list again). */
    fun onLoadMore(page: Int) {
        fragment.page = page
        fragment.browseViewModel.searchItems(page)
    }
}
