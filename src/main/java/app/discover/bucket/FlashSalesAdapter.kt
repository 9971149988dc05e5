/*
 * Shows flash-sale items in one of two display types, preceded by a single info row, so adapter
 * positions run one ahead of the data list. submitList diffs and replaces the data and shifts each
 * reported position by one. Binding a card loads its images and texts, decides whether the sale
 * has already ended, and starts a per-second countdown on the holder that turns the card to its
 * expired look at the end. The countdown job is cancelled on rebind, on recycle and, through the
 * holder's own listener, on detach, so one card has at most one running timer.
 */
package app.discover.bucket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.common.isEmptyOrNull
import app.common.loadCoverImage
import app.common.loadLogoImage
import app.common.toPx
import app.consumer.ActionConsumer
import app.databinding.BulletSectionBinding
import app.databinding.MainScreenBinding
import app.diff.RootBinding
import app.price.formatDistance
import app.price.formatPrice
import app.time.toEpochMillis
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FlashSalesAdapter(private val displayType: FlashSalesDisplayType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ActionConsumer? =  null

    private val items = ArrayList<Any>()

    /**
     * Splits milliseconds into hours, minutes and seconds with remainder arithmetic, dropping any
     * fraction of a second: 3_725_000 ms is 3725 s, which prints 01:02:05. Hours are not wrapped,
     * so 90_000 s prints 25:00:00.
     */
    private fun formatTime(ms: Long): String {
        val totalSec = ms / 1000
        val h = totalSec / 3600
        val m = (totalSec % 3600) / 60
        val s = totalSec % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    /**
     * The list is copied so later changes to the caller's list cannot change items. The diff is
     * computed before items is replaced because the callback reads both lists. Its positions are
     * data indices, so each is moved past the info row before the adapter is notified.
     */
    fun submitList(list: List<Any>) {
        val newList = ArrayList(list)
        val diff = DiffUtil.calculateDiff(FlashSaleItemDiffCallback(items,   newList))
        items.clear()
        items.addAll(newList)
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
        })
    }

    /**
     * One more than the data size for the info row at position 0, so an empty list still shows
     * that row.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(i: Int): Int {
        // Only position 0 gets an info layout, chosen by displayType; every other position is a
        // card.
        return if (i == FlashSaleViewHolder.VIEW_TYPE_ITEM) {
            when (displayType) {
                FlashSalesDisplayType.Card -> {
                    R.layout.discover_flash_sales_item_info
                }
                FlashSalesDisplayType.MapSheet -> {
                    R.layout.discover_flash_sales_item_info_vertical
                }
            }
        } else {
            R.layout.discover_flash_sales_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        if (holder is FlashSaleViewHolder) {
            // Position i maps to data index i - 1 because of the info row.
            val item = items[i - 1] as Item
            val endMs = item.pickupInterval.intervalEnd?.toEpochMillis()
            val now   = System.currentTimeMillis()
            // A sale with under one second left counts as ended from the start; a sale with no end
            // time never does.
            val initialOutOfTime = endMs?.let { it - now < 1_000L } == true
            FlashSaleViewHolder.applyOutOfTimeState(holder, holder.adapter, item, initialOutOfTime)
            when (holder.adapter.displayType) {
                FlashSalesDisplayType.Card -> {
                    holder.binding.divider.visibility = View.VISIBLE
                    // Card mode gives each card a fixed width of 182 converted by toPx, while
                    // MapSheet stretches it to the parent's width.
                    holder.binding.cardView.layoutParams.width = 182.toPx()
                }
                FlashSalesDisplayType.MapSheet -> {
                    holder.binding.divider.visibility    = View.GONE
                    holder.binding.cardView.layoutParams.width    = LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
            val binding = holder.binding
            // An empty URL clears the image to transparent so a recycled card does not keep the
            // previous item's picture.
            if (item.information.coverPicture.currentUrl.isEmptyOrNull()) {
                binding.badgeIcon.setImageResource(android.R.color.transparent)
            } else {
                val url = item.information.coverPicture.currentUrl
                val imageView = binding.badgeIcon
                loadCoverImage(url, imageView)
            }
            if (item.logoPicture.currentUrl.isEmptyOrNull()) {
                binding.closeIcon.setImageResource(android.R.color.transparent)
            } else {
                val url = item.logoPicture.currentUrl
                val imageView = binding.closeIcon
                loadLogoImage(url, imageView)
            }
            binding.footerText.text  = item.store.storeNameAndBranch
            binding.actionText.text  = formatDistance(item.distance)
            binding.countText.text   = formatPrice(item.information.displayPrice, 1)
            // Cancels the previous countdown first so two timers never write to the same
            // title, and the previous item's countdown stops even when this item has no end time.
            if (holder.timerJob?.isActive == true) {
                holder.timerJob?.cancel()
                holder.timerJob = null
            }
            if (endMs != null) {
                // Example: with 3_500 ms left the flow emits 3500, 2500, 1500 and 500, showing
                // each one a second after the last, then completes and applies the out-of-time
                // look. A negative remainder gives an empty range, so the card turns expired right
                // after the first text is set. Cancellation ends the flow with a cause, which
                // skips that last step.
                val durationMs = endMs - now
                val adapter = holder.adapter
                // Ticks once per second from the remaining time down to zero, then marks the sale as out of time
                holder.timerJob = holder.holderScope.launch {
                    (durationMs downTo 0L step 1_000L).asFlow()
                        .onStart { binding.titleText.text = adapter.formatTime(durationMs) }
                        .onEach { remaining -> if (remaining < durationMs) delay(1_000L) }
                        .onCompletion { cause ->
                            if (cause == null) FlashSaleViewHolder.applyOutOfTimeState(holder, adapter, item, true)
                        }
                        .collect { binding.titleText.text = adapter.formatTime(it) }
                }
            }

        } else if (holder is PlainViewHolder) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // An unknown view type throws, so getItemViewType may only return the three layouts
        // handled here.
        val holder = when (i) {
            R.layout.discover_flash_sales_item -> {
                val binding = MainScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FlashSaleViewHolder(this, binding)
            }

            R.layout.discover_flash_sales_item_info -> {
                val binding = RootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlainViewHolder(binding.root)
            }

            R.layout.discover_flash_sales_item_info_vertical -> {
                val binding = BulletSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlainViewHolder(binding.root)
            }

            else -> throw Exception("There is no match for viewType -> $i")
        }

        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is FlashSaleViewHolder) {
            // Stops the countdown so a card waiting in the pool does not keep ticking and later
            // write a stale time over the item it is bound to next.
            if (holder.timerJob?.isActive == true) {
                holder.timerJob?.cancel()
                holder.timerJob = null
            }
        }
        super.onViewRecycled(holder)
    }
}
