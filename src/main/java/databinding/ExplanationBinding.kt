package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** View binding of a post-purchase explanation step with an allow and a skip button (layout explanation). */
class ExplanationBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val title: TextView = rootView.findViewById(R.id.title)
    val description: TextView = rootView.findViewById(R.id.description)
    val btnPositive: Button = rootView.findViewById(R.id.btnPositive)
    val btnNegative: Button = rootView.findViewById(R.id.btnNegative)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ExplanationBinding(inflater.inflate(R.layout.explanation, null, false))
    }
}
