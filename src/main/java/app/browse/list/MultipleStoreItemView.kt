/*
 * Draws a map cell for items from several stores. Setting item groups the items by store id and
 * shows one logo for each of the first five stores. It also shows a more icon when there are more
 * stores than that, and it sends taps to the sub-item listener. The cell inflates its layout into
 * itself and wraps its width while filling the height in the RecyclerView.
 */
package app.browse.list

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.databinding.ItemListMapMultipleStoreBinding
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.util2.onClick as setClickAction
import app.browse.list.MultipleStoreView as ItemChangedCallback

class MultipleStoreItemView(context: Context) : BaseItemMapView(context) {
    private val binding = ItemListMapMultipleStoreBinding.inflate(
        LayoutInflater.from(context), this, true
    ).also {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override var item: List<Item>?
        get() = super.item
        set(value) {
            super.item = value
            gravity = Gravity.NO_GRAVITY
            // The cast throws if item is set to null, so callers must pass a list.
            val items = value as List<Item>

            val groupedItems = mutableListOf<List<Item>>()
            // groupBy keeps the order in which each store first appears. Example: items A1, B1, A2
            // give [[A1, A2], [B1]].
            items.groupBy { it.store.store_id }
                .also {
                    groupedItems.addAll(it.values)
                }

            // Each newly set list starts in the collapsed state, whatever state the cell showed
            // before.
            binding.multipleStoreCollapsedView.visibility = View.VISIBLE
            binding.tvMultipleItemCounter.visibility = View.VISIBLE
            binding.multipleStoreExpandedView.visibility = View.GONE

            binding.logoLayout.apply {
                // Clearing first stops logos from an earlier list from piling up.
                removeAllViews()

                val logos = groupedItems.take(5)
                val activity = FragmentComponentManager.findActivity(this@MultipleStoreItemView.context) as Activity

                logos.forEach { item ->
                    val imageView = ItemChangedCallback(activity, item[0].logoPicture.currentUrl)
                    addView(imageView)
                }
            }

            // Example: 7 stores give 5 logos plus the more icon, while exactly 5 stores give no
            // icon.
            if (groupedItems.size > 5) {
                binding.moreStoreIcon.visibility = View.VISIBLE
            } else {
                binding.moreStoreIcon.visibility = View.GONE
            }

            binding.arrowView.setClickAction {
                subItemActionListener?.onStoreDescriptionClicked(
                    binding.arrowView
                )
            }
            // The listener gets the binding and the grouped lists built for this setting.
            binding.multipleStoreView.setClickAction {
                subItemActionListener?.onExpandMultipleStoreItemClicked(
                    binding,
                    groupedItems
                )
            }
        }
}
