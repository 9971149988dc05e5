package app.widget.update

import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem

/** What a favourites home-screen widget shows; the widget updates render one of these into every placed widget. */
sealed class WidgetState {
    object LoggedOut : WidgetState()
    object BusinessMode : WidgetState()
    /** Offline with no favourites cached. */
    object ResponseIsEmpty : WidgetState()
    object NoFavourites : WidgetState()
    object WidgetError : WidgetState()
    /** The favourites to show; the server's [currentTime] is when they were fetched. */
    data class FavouritesWidgetData(val currentTime: String?, val items: List<FavouriteWidgetItem>) : WidgetState()
    /** Favourites exist but none was sent to show: [message] asks the user to open the app on this device (empty: the default text). */
    data class LoginOnDevice(val message: String) : WidgetState()
}
