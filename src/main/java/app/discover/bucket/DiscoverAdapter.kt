/*
 * Shows a list of discover rows in a RecyclerView, with one card per row. Each row's layout
 * resource id is used as its view type, and onCreateViewHolder turns that id back into the
 * matching card class. The buckets list is public and is read directly by getItemCount and by
 * binding, so callers edit it in place and must notify the adapter themselves. Each card is handed
 * this adapter through an action-handler wrapper, so card actions come back through it.
 */
package app.discover.bucket

import actions.ActionConsumer
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiActionHandler
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import discover.view.BaseDiscoverCard
import discover.view.CareersCard
import discover.view.HowDoesItWorkCard
import handlers.DispatchRunnable

class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val buckets = ArrayList<DiscoverRow>()

    var listener: ActionConsumer? = null

    /**
     * Matches by runtime class only, so any row of the same subclass counts, whatever its
     * contents; the first such index wins, and -1 means none is present.
     */
    fun indexOfType(discoverRow: DiscoverRow): Int {
        for (i in buckets.indices) {
            if (buckets[i].javaClass == discoverRow.javaClass) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount(): Int = buckets.size

    /**
     * The layout id is returned as the view type, and onCreateViewHolder relies on this to choose
     * the card class.
     */
    override fun getItemViewType(position: Int): Int = buckets[position].layoutFile

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the careers and how-it-works layouts are supported; any other row layout reaches
        // the else branch and throws while the view is being created.
        val discoverCard: BaseDiscoverCard = when (viewType) {
            R.layout.discover_careers -> CareersCard(
                parent.context,
                MultiActionHandler(16, this)
            )

            R.layout.discover_how_does_it_work -> HowDoesItWorkCard(parent.context)
                .apply {
                    setSelfRemovalRunnable(DispatchRunnable(this, 26, this@DiscoverAdapter))
                }

            else -> throw java.lang.IllegalStateException(
                "Unexpected value: $viewType"
            )
        }
        return CardViewHolder(
            discoverCard
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns CardViewHolder; the card then
     * draws itself from the row at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).cardView.setDiscoverRow(buckets[position])
    }
}
