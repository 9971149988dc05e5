/*
 * Shows a transparent full-screen loading overlay over a root view. show attaches it only when the
 * root view and both contexts can take a window, and hide dismisses it. isShowing reports a flag
 * set by those two calls, not the window's own state.
 */
package app.checkout.overview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class LoadingPopup(private val context: Context?) : PopupWindow(context) {

    private var showing = false
    private val loadingView: TGTGLoadingView

    init {
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.MATCH_PARENT

        contentView = LayoutInflater.from(context).inflate(R.layout.loading_modal_view, null)
        loadingView = contentView.findViewById(R.id.loadingAnimation)

        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        this@LoadingPopup.height = width
        this@LoadingPopup.width = height
        this@LoadingPopup.isFocusable = false

        this@LoadingPopup.isOutsideTouchable = false
        this@LoadingPopup.elevation = 20f
        this@LoadingPopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun hide() {
        dismiss()
        showing = false
    }

    fun show(rootView: View?) {
        // A null view, a missing context or a finishing activity makes show do nothing, and the
        // flag keeps its value.
        if (rootView != null && rootView.context != null && !((rootView.context is Activity) && (rootView.context as Activity).isFinishing)) {
            // showAtLocation needs the root view attached to a window, so a view with no window
            // token is skipped too.
            if (rootView.windowToken != null && context != null) {
                showAtLocation(rootView, Gravity.CENTER, 0, 0)
                loadingView.visibility = View.VISIBLE
                showing = true
            }
        }
    }

    override fun isShowing(): Boolean {
        return showing
    }
}
