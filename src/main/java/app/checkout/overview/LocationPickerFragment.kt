/*
 * The user types a delivery address into seven fields, the server checks it through a
 * LocationPickerViewModel, and AddressResultHandler gets the answer. The fragment also handles the
 * order overview's buttons. Back removes whatever sits in fragment_container. Buy and other
 * payment close this dialog and pass the choice on to the checkout sheet found by tag. The address
 * view model is built on first use from the activity's EmbeddedCheckoutViewModel, so the two
 * always share that checkout's API service.
 */
package app.checkout.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import app.checkout.ui.CheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * The delivery order's address step, opened from the checkout sheet of a delivery item: the user
 * gives the address, the server checks it, and the order overview is added over this step.
 * The overview's buttons come back here and go on to the checkout sheet [checkout]; the server is the
 * checkout's own (its view model's API).
 */
class LocationPickerFragment : DialogFragment(), ManufactureOverviewFragment.OrderOverViewListener {
    private val checkoutViewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * A factory is needed because LocationPickerViewModel takes an ApiService in its constructor.
     * The model is scoped to this fragment.
     */
    private val addressViewModel: LocationPickerViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LocationPickerViewModel(checkoutViewModel.checkoutRepository.apiService) as T
        }
    }
    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached.
     */
    val loadingPopup: Lazy<LoadingPopup> = lazy { LoadingPopup(requireContext()) }

    fun getViewModel(): LocationPickerViewModel = addressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.delivery_address_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        addressViewModel.validation.observe(viewLifecycleOwner, Observer(AddressResultHandler(this, 0)))
        view.findViewById<View>(R.id.addressContinue).setOnClickListener {
            // Blank fields become null, e.g. "  " trims to "" and then to null.
            fun field(id: Int) = view.findViewById<EditText>(id).text.toString().trim().ifEmpty { null }
            val address = UserAddress(
                name = field(R.id.addressName),
                address1 = field(R.id.addressLine1),
                address2 = field(R.id.addressLine2),
                postalCode = field(R.id.addressPostalCode),
                city = field(R.id.addressCity),
                email = field(R.id.addressEmail),
                phone = field(R.id.addressPhone),
            )
            // A message left from the last check is hidden while the new one runs.
            view.findViewById<View>(R.id.addressError).visibility = View.GONE
            loadingPopup.value.show(view)
            addressViewModel.validate(address)
        }
    }

    /** A valid address confirms the step (the overview opens); otherwise the server's message shows. */
    fun handleValidationResponse() {
        // Does nothing until validationResponse holds an answer.
        val response = addressViewModel.validationResponse ?: return
        if (response.valid) {
            AddressResultHandler(this, 1).invoke(true)
        } else {
            requireView().findViewById<TextView>(R.id.addressError).apply {
                // A response without a message shows the generic error text.
                text = response.message ?: getString(R.string.generic_err_undefined_error)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Null when no fragment has the tag "CHECKOUT"; the payment calls below are then skipped.
     */
    private val checkout: CheckoutFragment?
        get() = parentFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutFragment?

    override fun onBackClicked() {
        // Removes only what is in the container, such as the overview, and leaves the address
        // form.
        childFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onBuyClicked() {
        dismiss()
        checkout?.handlePaymentSelection(true, false)
    }

    override fun onOtherPaymentClicked() {
        dismiss()
        checkout?.handlePaymentSelection(false, true)
    }
}
