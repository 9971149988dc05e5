package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** View binding of the post-purchase phone prompt (layout post_purchase_phone_prompt_view). */
class PostPurchasePhonePromptViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val imageButton: ImageButton = rootView.findViewById(R.id.imageButton)
    val labelView: TextView = rootView.findViewById(R.id.labelView)
    val layout: LinearLayout = rootView.findViewById(R.id.layout)
    val secondInput: EditText = rootView.findViewById(R.id.secondInput)
    val firstInput: EditText = rootView.findViewById(R.id.firstInput)
    val errorView: TextView = rootView.findViewById(R.id.errorView)
    val button: Button = rootView.findViewById(R.id.button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            PostPurchasePhonePromptViewBinding(inflater.inflate(R.layout.post_purchase_phone_prompt_view, null, false))
    }
}
