package app.contactus

import android.view.View
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import selection.TextOption

/**
 * A row of the contact form's pickers, chosen by [kind]: 3 an order row (first the activity, then the
 * order), 4 a text row (first the option, then the activity).
 */
class ItemClickListener(val first: Any, val kind: Int, val second: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (first as ContactUsActivity).onOrderSelected(second as Order)
            else -> (second as ContactUsActivity).onOptionSelected(first as TextOption)
        }
    }
}
