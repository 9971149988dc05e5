package addressedit

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.model.remote.user.requests.UserAddress

/** The address editor's clicks, by [kind]: 0 delete, 1 country, 2 back, 3 save (the toolbar action). */
class AddressClickListener(val activity: EditAddressActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> saveAddresses(null)
            1 -> activity.resultHandler?.show()
            2 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> save()
        }
    }

    /** Refused while a required field (address, postal code, city) is empty: each empty one shows why. */
    private fun save() {
        val binding = activity.binding!!
        val empty = listOf(binding.inputFieldAddress, binding.inputFieldPostalCode, binding.inputFieldCity)
            .filter { it.text.isBlank() }
        if (empty.isNotEmpty()) {
            empty.forEach { it.setError(activity.getString(R.string.profile_edit_address_required_field)) }
            return
        }
        fun value(text: String) = text.trim().ifEmpty { null }
        saveAddresses(
            UserAddress(
                userAddressType = activity.viewModel.getAddressType(),
                address1 = value(binding.inputFieldAddress.text),
                address2 = value(binding.inputFieldAddressLine.text),
                state = value(binding.inputFieldProvince.text),
                postalCode = value(binding.inputFieldPostalCode.text),
                city = value(binding.inputFieldCity.text),
                country = activity.selectedCountry,
            )
        )
    }

    /** Puts [address] in place of the user's address of this type (none: deletes it) and saves the user; closes once saved. */
    private fun saveAddresses(address: UserAddress?) {
        val viewModel = activity.viewModel
        val repository = viewModel.userRepository
        val user = repository.getCurrentUser()
        val others = user.userAddresses.orEmpty().filter { it?.userAddressType != viewModel.getAddressType() }
        repository.storeUser(user.copy(userAddresses = others + listOfNotNull(address)))
        viewModel.mutableError.value = null
        viewModel.saveChanges {
            if (viewModel.error.value == null) viewModel.mutableDismiss.value = true
        }
    }
}
