/*
 * Shows and edits one user address, with the toolbar title chosen by the view model's address
 * type. onCreate fills the country field from the view model's country code. When an address of
 * that type exists, it also fills every input and wires the delete button. Clicks and text changes
 * go to listener objects. Errors, dismissal and the country list are observed with this activity
 * as lifecycle owner.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import addressedit.AddressClickListener
import addressedit.AddressObserver
import addressedit.AddressTextChangeListener
import addressedit.AddressType
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.activity.OnBackPressedCallback
import base.BaseActivity as ViewTarget
import app.databinding.EditAddressBinding as AddressBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import app.observers.ViewObserver
import app.checkout.overview.CountryPickerDialog
import ui.applyStatusBarColor as tintSystemBars
import app.util2.setTextStyle

class EditAddressActivity : ViewTarget(6) {

    val viewModel: EditDataViewModel by viewModels()

    var binding: AddressBinding? = null

    var resultHandler: CountryPickerDialog? = null

    var selectedCountry: String? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Going back finishes the activity and plays the left-to-right slide pair instead of the
        // default back behaviour.
        override fun handleOnBackPressed() { finish(); overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right) }
    }

    fun setActionVisible(isVisible: Boolean) {
        // GONE also frees the button's layout space. This needs binding to be set in onCreate
        // first, or the !! throws.
        binding!!.editAddressToolbar.ibAction.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = AddressBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        window.tintSystemBars(this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // If no address type is saved, no branch matches and the title stays as inflated.
        when (viewModel.getAddressType()) {
            AddressType.HOME -> binding!!.editAddressToolbar.tvTitle.text =
                getString(R.string.profile_edit_address_home_toolbar_title)

            AddressType.WORK -> binding!!.editAddressToolbar.tvTitle.text =
                getString(R.string.profile_edit_address_work_toolbar_title)

            AddressType.OTHER -> binding!!.editAddressToolbar.tvTitle.text =
                getString(R.string.profile_edit_address_other_toolbar_title)

            else -> {}
        }

        setActionVisible(false)

        renderAddressScreen()

        val model = viewModel
        // The countries LiveData is created on first access, here or in the observe call below.
        // LiveData replays its latest value to a newly active observer, so the load and the
        // observe can finish in either order.
        model.viewModelScope.launch {
            model.countriesLazy.value.value = model.loadSortedCountries()
        }

        // Locale("", code).displayCountry turns an ISO code into a name in the default locale, so
        // "DE" gives "Germany" under English. A null code leaves the field empty.
        binding!!.countryField.text = viewModel.countryIso?.let { Locale("", it).displayCountry }
        selectedCountry = viewModel.countryIso
        viewModel.findAddressByType()
            ?.let {
                with(binding!!) {
                    inputFieldAddress.setText(it.address1)
                    inputFieldAddressLine.setText(it.address2)
                    inputFieldProvince.setText(it.state)
                    inputFieldPostalCode.setText(it.postalCode)
                    inputFieldCity.setText(it.city)
                    // countryIso already prefers the stored address country, so this usually shows
                    // the same name again.
                    countryField.text = it.country?.let { Locale("", it).displayCountry }
                    btnDeleteAddress.setTextStyle(R.style.Button_M_Red)
                    // Without a stored address, the delete button keeps its inflated style and
                    // gets no listener here.
                    btnDeleteAddress.setOnClickListener(AddressClickListener(this@EditAddressActivity, 0))
                }
            }

        // Each click listener gets the activity and a distinct index, 0 to 3, that tells the views
        // apart.
        binding!!.countryField.setOnClickListener(AddressClickListener(this, 1))

        binding!!.editAddressToolbar.ibBack.setOnClickListener(AddressClickListener(this, 2))
        binding!!.editAddressToolbar.ibAction.setOnClickListener(AddressClickListener(this, 3))

        binding!!.inputFieldAddress
            .setTextChangeListener(
                AddressTextChangeListener(binding!!.inputFieldAddress, this)
            )
        binding!!.inputFieldAddressLine
            .setTextChangeListener(
                AddressTextChangeListener(binding!!.inputFieldAddressLine, this)
            )
        binding!!.inputFieldProvince
            .setTextChangeListener(
                AddressTextChangeListener(binding!!.inputFieldProvince, this)
            )
        binding!!.inputFieldPostalCode
            .setTextChangeListener(
                AddressTextChangeListener(binding!!.inputFieldPostalCode, this)
            )
        binding!!.inputFieldCity
            .setTextChangeListener(
                AddressTextChangeListener(binding!!.inputFieldCity, this)
            )

        viewModel.countriesLazy.value.observe(this, ViewObserver(7, this))

        viewModel.error.observe(this, AddressObserver(this, 0))

        viewModel.dismiss.observe(this, AddressObserver(this, 1))

    }

    override fun onDestroy() {
        // The callback was added without a lifecycle owner, so it stays registered until it is
        // removed here.
        onBackPressedCallback.remove()

        super.onDestroy()
    }
}
