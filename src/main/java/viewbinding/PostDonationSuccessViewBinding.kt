/*
 * Wraps an inflated donation success view and finds its animation and continue button by id as
 * soon as it is built. inflate creates one from the layout.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** View binding of the donation success screen (layout post_donation_success_view). */
class PostDonationSuccessViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val animation: LottieAnimationView = rootView.findViewById(R.id.animation)
    val btnContinue: Button = rootView.findViewById(R.id.btnContinue)

    companion object {
        // The inflater never attaches the view itself. The root is added afterwards only when
        // attachToParent is set and parent is not null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PostDonationSuccessViewBinding(inflater.inflate(R.layout.post_donation_success_view, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
