package app.checkout.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/**
 * A full-screen loading dialog, shown for [host] while an order is prepared; its loader appears
 * only after [delayInMillis], so a quick answer shows no flash.
 */
class LoadingDialogHandle(val host: Fragment? = null, val delayInMillis: Long = 0) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loading_modal_view, container, false)
        val loader = view.findViewById<View>(R.id.loadingAnimation)
        if (delayInMillis > 0) {
            loader.visibility = View.INVISIBLE
            loader.postDelayed({ loader.visibility = View.VISIBLE }, delayInMillis)
        }
        return view
    }

    fun hide() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
