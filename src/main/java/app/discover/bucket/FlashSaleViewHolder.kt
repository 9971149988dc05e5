/*
 * Holds the views of one flash-sale card together with the coroutine scope and job for its
 * countdown, which FlashSalesAdapter fills in on bind. applyOutOfTimeState switches a card between
 * its live look and its expired look; the adapter calls it at bind time and again when a countdown
 * finishes. An attach listener ties the countdown to the window: detaching cancels the job, and
 * reattaching asks the adapter to bind again once no job is left.
 */
package app.discover.bucket

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainScreenBinding
import app.discover.DismissClickListener
import app.listeners.ItemClickListener
import app.theme.getTextPrimary
import app.theme.primary
import app.theme.surfaceLighterColor
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Holds one flash-sale row. Its countdown coroutine is kept here so it can be cancelled when the
 * row is rebound, recycled or leaves the window.
 */
class FlashSaleViewHolder(
    val adapter: FlashSalesAdapter,
    val binding: MainScreenBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Compared with an adapter position rather than a view type: position 0 is the info row
         * that comes before the cards.
         */
        const val VIEW_TYPE_ITEM = 0

        /**
         * Every view it touches is set in both branches, so a recycled card never keeps the
         * previous item's state. Expired cards hide title and subtitle, show the badge text, grey
         * both icons with a zero-saturation filter and dismiss on tap; live cards restore full
         * color and open the item through ItemClickListener.
         */
        fun applyOutOfTimeState(
            holder: FlashSaleViewHolder,
            adapter: FlashSalesAdapter,
            item: Item,
            isOutOfTime: Boolean
        ) {
            val binding = holder.binding
            val matrix = ColorMatrix()
            if (isOutOfTime) {
                binding.detailsLayout.setBackgroundColor(binding.root.context.surfaceLighterColor())
                binding.countText.setTextColor(binding.root.context.getTextPrimary())
                binding.subtitleText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.badgeText.visibility = View.VISIBLE
                matrix.setSaturation(0.0f)
                binding.badgeIcon.colorFilter = ColorMatrixColorFilter(matrix)
                binding.closeIcon.colorFilter = ColorMatrixColorFilter(matrix)
                binding.cardView.setOnClickListener(DismissClickListener())
            } else {
                binding.detailsLayout.setBackgroundColor(binding.root.context.primary())
                binding.countText.setTextColor(binding.root.context.primary())
                binding.subtitleText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.badgeText.visibility = View.GONE
                matrix.setSaturation(1.0f)
                binding.badgeIcon.colorFilter = ColorMatrixColorFilter(matrix)
                binding.closeIcon.colorFilter = ColorMatrixColorFilter(matrix)
                binding.cardView.setOnClickListener(
                    ItemClickListener(
                        binding = binding,
                        adapter =  adapter,
                        item =  item
                    )
                )
            }
        }
    }

    /**
     * The main dispatcher lets countdown ticks write to views directly; the scope lives as long as
     * the holder, and only the jobs launched in it are cancelled.
     */
    val holderScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * At most one countdown per holder. It is replaced on bind and cleared on recycle and when the
     * row leaves the window.
     */
    var timerJob: Job? = null

    init {
        // A row that comes back to the window is bound again, which starts its countdown anew.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Skips position 0, the info row, and NO_POSITION, which is -1, and does not
                // rebind while a countdown is still running.
                if (timerJob == null && bindingAdapterPosition > 0) adapter.onBindViewHolder(this@FlashSaleViewHolder, bindingAdapterPosition)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Cancelling makes the countdown's onCompletion see a non-null cause, so a
                // detached card is not switched to the out-of-time look.
                timerJob?.cancel()
                timerJob = null
            }
        })
    }
}
