package discover.view

import android.content.Context
import android.widget.FrameLayout
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/** A card of the discover feed: it shows the row it is given. */
abstract class BaseDiscoverCard(context: Context) : FrameLayout(context) {
    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
