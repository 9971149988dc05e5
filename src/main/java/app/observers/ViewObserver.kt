/*
 * Turns LiveData values into screen updates, chosen by kind. Only kind 7 is handled, and any other
 * kind throws as soon as a value arrives.
 */
package app.observers

import androidx.lifecycle.Observer
import app.checkout.overview.CountryPickerDialog
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.model.remote.Country

/** A screen's LiveData observer, by [kind]; kind 7: the address editor's countries, offered by its country field. */
class ViewObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> {
                val activity = target as EditAddressActivity
                // A value that is not a List is ignored. The cast does not check the element
                // types.
                @Suppress("UNCHECKED_CAST")
                val countries = value as? List<Country> ?: return
                // Each new list swaps in a fresh picker as the activity's resultHandler. Picking a
                // country stores its ISO code, shows its name and reveals the action.
                activity.resultHandler = CountryPickerDialog(activity, countries) { country ->
                    activity.selectedCountry = country.iso
                    activity.binding!!.countryField.text = country.displayName
                    activity.setActionVisible(true)
                }
            }
            else -> throw IllegalArgumentException("No observer of kind $kind")
        }
    }
}
