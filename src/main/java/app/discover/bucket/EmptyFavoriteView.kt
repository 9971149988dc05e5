package app.discover.bucket

import android.content.Context
import android.view.LayoutInflater
import com.app.tgtg.R

/** A placeholder card of an empty favourites bucket (its entries are EmptyFavoriteEntry); it takes no clicks of its own. */
class EmptyFavoriteView(context: Context) : DiscoverItemView(context, null, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.discover_empty_favorite_view, this, true)
    }
}
