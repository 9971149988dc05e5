/*
 * Sets the edit-address form's hints from string resources and applies system-bar insets to the
 * toolbar and the root.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import com.app.tgtg.R

/** Labels the address form's fields and pads the screen by the system bars. */
fun EditAddressActivity.renderAddressScreen() {
    // Uses binding!!, so this must run only after the activity's binding is set; a null binding
    // throws NullPointerException.
    with(binding!!) {
        inputFieldAddress.editText.setHint(R.string.profile_edit_address_field_address)
        inputFieldAddressLine.editText.setHint(R.string.profile_edit_address_field_address_line)
        inputFieldProvince.editText.setHint(R.string.profile_edit_address_field_province)
        inputFieldPostalCode.editText.setHint(R.string.profile_edit_address_field_postal_code)
        inputFieldCity.editText.setHint(R.string.profile_edit_address_field_city)
        countryField.setHint(R.string.profile_edit_address_field_country)
        applyInsets(editAddressToolbar.root, root)
    }
}
