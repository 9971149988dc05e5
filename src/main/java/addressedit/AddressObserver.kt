package addressedit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity

/** The address editor's view-model states, by [kind]: 0 a save error, 1 dismiss (the save went through). */
class AddressObserver(val activity: EditAddressActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value != null) {
                Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            }
            else -> if (value == true) activity.finish()
        }
    }
}
