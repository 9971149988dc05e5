package listener

import android.widget.PopupWindow
import app.checkout.overview.ConfirmPopupBuilder

/** Runs the confirm popup's dismiss action when its window closes. */
class DismissListener(private val kind: Int, private val builder: ConfirmPopupBuilder) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        builder.onDismissAction?.invoke()
    }
}
