/*
 * Sends the item's current favourite flag for its id to the API; only a successful call marks
 * favourites as changed in the app settings and refreshes the widget.
 */
package app.discover.item

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import settings.AppState as AppSettings2

suspend fun FavoriteToggleRequest(viewModel: FragmentFavoritesViewModel, item: Item) {
    if (viewModel.apiService.setFavorite(
            item.information.itemId,
            SetFavoriteRequest(item.favorite)
        ).isSuccess
    ) {
        AppSettings2.setFavoritesChanged(true)
        viewModel.favouriteWidgetRepository.update()
    }
}
