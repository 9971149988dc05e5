package addressedit

import android.text.Editable
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.customview.InputFieldView

/** An edited address field: its error clears once it has text, and the save action shows. */
class AddressTextChangeListener(val field: InputFieldView, val activity: EditAddressActivity) : (Editable) -> Unit {
    override fun invoke(text: Editable) {
        field.updateState()
        activity.setActionVisible(true)
    }
}
