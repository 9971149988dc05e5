/*
 * Binds the email-code login screen, looking up each view once per instance. The !! makes
 * construction fail if any id is missing. inflate passes no parent, so the caller must attach
 * root.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.textfield.TextInputEditText

/** The email-code login screen's views (layout email_code_access). */
class EmailCodeBinding(val root: View) {
    val header: ConstraintLayout = root.findViewById(R.id.header)!!
    val btnBack: ImageButton = root.findViewById(R.id.btnBack)!!
    val content: ScrollView = root.findViewById(R.id.content)!!
    val emailText: TextView = root.findViewById(R.id.emailText)!!
    /** The code field. */
    val codeInput: TextInputEditText = root.findViewById(R.id.codeInput)!!
    val btnClear: ImageButton = root.findViewById(R.id.btnClear)!!
    /** The wrong-code message and its icon. */
    val errorText: TextView = root.findViewById(R.id.errorText)!!
    /**
     * This is a separate view from errorText, so showing or hiding the error means changing both.
     */
    val errorIcon: ImageView = root.findViewById(R.id.errorIcon)!!
    val btnHelp: TextView = root.findViewById(R.id.btnHelp)!!
    /** Shown while the code is checked. */
    val loadingView: TGTGLoadingView = root.findViewById(R.id.loadingView)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = EmailCodeBinding(inflater.inflate(R.layout.email_code_access, null, false))
    }
}
