package app.actions

import app.order.OrderStatusView
import app.util2.ViewBindings
import androidx.core.content.ContextCompat

/** Kind 1: the end of a status text fade: the new style [resId] and text, faded back in. */
class ActionRunnable(private val resId: Int, private val kind: Int, private val target: Any, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        val view = target as OrderStatusView
        if (view.resources.getResourceTypeName(resId) == "color") {
            view.binding.tvStatus.setTextColor(ContextCompat.getColor(view.context, resId))
        } else {
            ViewBindings.setTextAppearance(view.binding.tvStatus, resId)
        }
        view.binding.tvStatus.text = argument as CharSequence?
        view.binding.tvStatus.animate().alpha(1f).setDuration(500).setListener(null)
    }
}
