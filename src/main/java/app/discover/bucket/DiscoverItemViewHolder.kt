/*
 * Wraps one discover view and routes its taps to the listeners held by DiscoverAdapter2, reading
 * them at tap time so a listener set on the adapter later still takes effect.
 */
package app.discover.bucket

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.util.isNetworkAvailable
import discover.CoverStoreItemView
import com.app.tgtg.R

class DiscoverItemViewHolder(
    val adapter: DiscoverAdapter2,
    val discoverItemView: DiscoverItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    companion object {
        const val VIEW_TYPE_EMPTY = 0
    }

    init {
        discoverItemView.setOnClickListener(this)
        discoverItemView.setFavoriteOnClickLister {
            adapter.onFavoriteClickListener?.accept(discoverItemView)
        }
    }

    override fun onClick(v: View) {
        // With no network a tap only shows a short toast and never reaches onItemClickListener.
        if (!discoverItemView.context.isNetworkAvailable()) {
            Toast.makeText(
                discoverItemView.context,
                discoverItemView.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        adapter.onItemClickListener?.let {
            // Only the two store view kinds forward the tap; other views, such as the empty
            // favorite view, ignore it, as does any tap while no listener is set.
            if (discoverItemView is DiscoverStoreView || discoverItemView is CoverStoreItemView) {
                it.accept(discoverItemView)
                return
            }
        }
    }
}
