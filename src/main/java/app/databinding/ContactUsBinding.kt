/*
 * Hand-written binding for the contact form that looks up each view of contact_us once, when it is
 * built. inflate passes a null parent, so the root is not attached and its layout params are not
 * resolved against any parent. The caller must attach root itself, for example with
 * setContentView.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** View binding of contact_us: helper box, the order/topic/reason rows, name, message, attachments, buttons. */
class ContactUsBinding(val root: View) {
    val tvToolbarTitle: TextView = root.findViewById(R.id.tvToolbarTitle)
    val tvDescription: TextView = root.findViewById(R.id.tvDescription)
    val btnOk: Button = root.findViewById(R.id.btnOk)
    /**
     * Typed only as View, so only general View calls such as visibility changes are available on
     * the form container.
     */
    val formLayout: View = root.findViewById(R.id.formLayout)
    val tvOrder: TextView = root.findViewById(R.id.tvOrder)
    val tvTopic: TextView = root.findViewById(R.id.tvTopic)
    val tvReason: TextView = root.findViewById(R.id.tvReason)
    val etUsername: EditText = root.findViewById(R.id.etUsername)
    val etMessage: EditText = root.findViewById(R.id.etMessage)
    val chipsLayout: LinearLayout = root.findViewById(R.id.chipsLayout)
    val btnCamera: Button = root.findViewById(R.id.btnCamera)
    val btnSubmit: Button = root.findViewById(R.id.btnSubmit)
    val btnCancel: Button = root.findViewById(R.id.btnCancel)
    val progressBar: View = root.findViewById(R.id.progressBar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContactUsBinding =
            ContactUsBinding(inflater.inflate(R.layout.contact_us, null, false))
    }
}
