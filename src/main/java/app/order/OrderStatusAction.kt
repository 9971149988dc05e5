package app.order

import android.view.View
import androidx.core.content.ContextCompat

/**
 * The end of a status fade: kind 0 sets the status text [resId] and fades it back in, kind 1 the
 * status icon, kind 2 the status background.
 */
class OrderStatusAction(private val view: OrderStatusView, private val resId: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = view.binding
        when (kind) {
            0 -> {
                binding.tvStatus.setText(resId)
                binding.tvStatus.animate().alpha(1f).setDuration(500).setListener(null)
            }
            1 -> {
                binding.imStatus.setImageResource(resId)
                binding.imStatus.animate().alpha(1f).setDuration(500).setListener(null)
            }
            else -> binding.orderStateBackground.background = ContextCompat.getDrawable(view.context, resId)
        }
    }
}
