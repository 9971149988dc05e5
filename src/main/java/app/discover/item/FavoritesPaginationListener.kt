package app.discover.item

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next favourites page when the list is scrolled to within half a page of its end
 * and no page is loading. The view model's page is the next page to ask for.
 */
class FavoritesPaginationListener(
    private val fragment: FavoritesFragment,
    private val pageSize: Int,
    private val layoutManager: RecyclerView.LayoutManager,
    private val loadPage: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val viewModel = fragment.getViewModel()
        val lastVisible = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (!viewModel.loading && !viewModel.reachedEnd && lastVisible >= layoutManager.itemCount - pageSize / 2) {
            val page = viewModel.page
            viewModel.page = page + 1
            loadPage(page)
        }
    }
}
