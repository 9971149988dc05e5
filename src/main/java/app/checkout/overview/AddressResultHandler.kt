/*
 * Handles results that LocationPickerFragment passes back: a validation response goes to its view
 * model and handler, and a true confirmation opens the checkout overview over the picker.
 */
package app.checkout.overview

import android.os.Bundle
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlin.jvm.internal.Lambda

/**
 * Shared result callback for LocationPickerFragment. kind decides how value is read.
 */
class AddressResultHandler(private val fragment: LocationPickerFragment, private val kind: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // kind 0 receives the address validation response, any other kind the confirmation flag
        when (kind) {
            0 -> {
                // The cast throws on null or on any value that is not a validation response.
                val response = value as UserAddressValidationResponse
                fragment.loadingPopup.value.hide()
                // Stored first so the response is in place when handleValidationResponse is
                // called.
                fragment.getViewModel().validationResponse = response
                fragment.handleValidationResponse()
            }
            else -> if (value as Boolean) {
                // A false flag skips all of this and leaves the popup showing; the !! throws if no
                // address was set on the view model.
                val userAddress = fragment.getViewModel().userAddress!!
                fragment.childFragmentManager.beginTransaction().apply {
                    val checkoutFragment = CheckoutOverviewFragment().apply {
                        arguments = Bundle().apply { putParcelable("userAddress", userAddress) }
                    }
                    // Set before add so the slide animations apply to that add.
                    setCustomAnimations(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                    add(R.id.fragment_container, checkoutFragment, null)
                    commit()
                }
                // The popup is hidden only after the transaction is committed.
                fragment.loadingPopup.value.hide()
            }
        }
    }
}
