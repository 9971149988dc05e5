package app.order

import android.view.View

/** Kind 0: the "click to see" label shows the whole order ID. Other kinds: the expander opens or closes the refund timeline. */
class PositionClickAction(private val view: OrderStatusView, private val kind: Int) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val binding = view.binding
        if (kind == 0) {
            view.order?.let { OrderClickAction2(it, view).invoke(clicked) }
            return
        }
        val open = binding.paymentStatusLayout.visibility == View.VISIBLE
        binding.paymentStatusLayout.visibility = if (open) View.GONE else View.VISIBLE
        binding.expanderBtn.rotation = if (open) 180f else 0f
    }
}
