package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.app.tgtg.R

/** View binding of add_voucher: the code field, its add button and the error line. */
class AddVoucherBinding(val root: View) {
    val codeInput: EditText = root.findViewById(R.id.codeInput)
    val addButton: Button = root.findViewById(R.id.addButton)
    val tvError: TextView = root.findViewById(R.id.tvError)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddVoucherBinding =
            AddVoucherBinding(inflater.inflate(R.layout.add_voucher, null, false))
    }
}
