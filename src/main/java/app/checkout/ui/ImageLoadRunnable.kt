package app.checkout.ui

import android.graphics.drawable.Drawable
import app.order.OrderStatusView

/** Kind 5: the end of a status icon fade: the new icon, faded back in. */
class ImageLoadRunnable(private val target: Any, private val kind: Int, private val argument: Any?) : () -> Unit {
    override fun invoke() {
        val view = target as OrderStatusView
        view.binding.imStatus.setImageDrawable(argument as Drawable?)
        view.binding.imStatus.animate().alpha(1f).setDuration(500).setListener(null)
    }
}
