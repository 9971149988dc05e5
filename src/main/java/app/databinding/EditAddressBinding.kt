/*
 * Binds the address editor. Its toolbar is a nested Toolbar binding found under the
 * editAddressToolbar id rather than on the screen root. Every lookup uses !!, so a layout missing
 * any id fails as soon as the binding is built. inflate passes no parent, so nothing is attached.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView

/** The address editor's views (layout edit_address). */
class EditAddressBinding(val root: View) {
    /** The toolbar: title, back and the save action. */
    class Toolbar(val root: View) {
        /**
         * These lookups search only below the toolbar's own view, so a matching id elsewhere on
         * the screen is never picked up.
         */
        val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!
        val ibBack: ImageButton = root.findViewById(R.id.ibBack)!!
        val ibAction: ImageButton = root.findViewById(R.id.ibAction)!!
    }

    val editAddressToolbar = Toolbar(root.findViewById(R.id.editAddressToolbar)!!)
    val countryField: TextView = root.findViewById(R.id.countryField)!!
    val inputFieldAddress: InputFieldView = root.findViewById(R.id.inputFieldAddress)!!
    val inputFieldAddressLine: InputFieldView = root.findViewById(R.id.inputFieldAddressLine)!!
    val inputFieldProvince: InputFieldView = root.findViewById(R.id.inputFieldProvince)!!
    val inputFieldPostalCode: InputFieldView = root.findViewById(R.id.inputFieldPostalCode)!!
    val inputFieldCity: InputFieldView = root.findViewById(R.id.inputFieldCity)!!
    val btnDeleteAddress: Button = root.findViewById(R.id.btnDeleteAddress)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = EditAddressBinding(inflater.inflate(R.layout.edit_address, null, false))
    }
}
