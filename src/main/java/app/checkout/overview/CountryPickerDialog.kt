package app.checkout.overview

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/** A list of [countries] to pick one from; [onSelected] gets the pick. */
class CountryPickerDialog(
    val activity: Activity,
    val countries: List<Country>,
    val onSelected: (Country) -> Unit,
) {
    fun show(): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.profile_edit_address_country_picker_title)
        .setItems(countries.map { it.displayName }.toTypedArray()) { _, which -> onSelected(countries[which]) }
        .show()
}
