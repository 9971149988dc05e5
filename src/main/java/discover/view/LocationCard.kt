/*
 * Shows a static full-width location card. The layout is inflated once in the constructor and
 * setDiscoverRow ignores every row, so the card never changes after creation.
 */
package discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocationCardBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class LocationCard(context: Context) : BaseDiscoverCard(context) {

    init {
        // The binding is not kept, since nothing is bound later.
        LocationCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Static card – no data to bind
    }
}
