/*
 * Holds settings for a tooltip popup anchored to a view, keeping the anchor only weakly so the
 * popup does not keep that view alive.
 */
package widget

import android.content.Context
import android.view.View
import android.widget.PopupWindow

import androidx.compose.ui.platform.m_2

import java.lang.ref.WeakReference

class TooltipPopup(
    anchor: View,
    val text: String
) {
    val anchorRef: WeakReference<View> = WeakReference(anchor)
    var popupWindow: PopupWindow? = null
    val context: Context = anchor.context

    // Config
    var color: BaseFragment = BaseFragment.BLUE
    /**
     * 6_000 ms, that is six seconds.
     */
    var displayDurationMs: Long = 6_000

    var dismissListener: DismissListener? = null

    val listener = m_2(2, this)
}
