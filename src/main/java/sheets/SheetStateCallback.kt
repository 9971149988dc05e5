package sheets

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A bottom sheet dialog's state changes: a sheet dragged down to hidden cancels its [dialog]. */
class SheetStateCallback(private val kind: Int, private val dialog: Dialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.cancel()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
