/*
 * Handles a tap on a ConfirmPopupBuilder button. Action 0 runs the builder's onPositiveClick, and
 * any other value runs onNegativeClick. In both cases the popup window is dismissed after the
 * callback, which may be null.
 */
package app.checkout.overview

import android.widget.PopupWindow
import consumer.ActionConsumer

class PopupActionListener(
    private val popupBuilder: ConfirmPopupBuilder,
    private val popupWindow: PopupWindow,
    private val action: Int,
) : ActionConsumer {
    override fun accept(view: Any?) {
        when (action) {
            0 -> {
                popupBuilder.onPositiveClick?.invoke()
                popupWindow.dismiss()
            }
            else -> {
                popupBuilder.onNegativeClick?.invoke()
                popupWindow.dismiss()
            }
        }
    }
}
