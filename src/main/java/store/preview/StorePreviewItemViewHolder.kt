/*
 * Row holder that opens the product screen for the item last bound to it. The adapter sets item on
 * each bind and registers the holder as the row's click listener; a click before any bind does
 * nothing.
 */
package store.preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StorePreviewItemListBinding
import com.app.tgtg.model.remote.item.response.Item
import navigation.ContentNavigator

class StorePreviewItemViewHolder(private val adapter: StorePreviewItemAdapter, val binding: StorePreviewItemListBinding) : RecyclerView.ViewHolder(binding.root),
    View.OnClickListener {
    var item: Item? = null

    override fun onClick(v: View) {
        item?.let {
            ContentNavigator.navigateToProduct(adapter.activity, it.information.itemId, null, "MAP",
                analyticsSource = adapter.analyticsSource)
        }
    }
}
