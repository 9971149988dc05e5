package app.checkout.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/** A full-screen loading dialog shown for [host] while a delivery order is prepared. */
class LoadingDialogHandle(val host: Fragment? = null) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.loading_modal_view, container, false)
}
