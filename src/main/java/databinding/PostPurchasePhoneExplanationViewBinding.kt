package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** View binding of the post-purchase phone explanation (layout post_purchase_phone_explanation_view). */
class PostPurchasePhoneExplanationViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val footerView: ImageView = rootView.findViewById(R.id.footerView)
    val titleView: TextView = rootView.findViewById(R.id.titleView)
    val descriptionView: TextView = rootView.findViewById(R.id.descriptionView)
    val headerView: Button = rootView.findViewById(R.id.headerView)
    val contentView: Button = rootView.findViewById(R.id.contentView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            PostPurchasePhoneExplanationViewBinding(inflater.inflate(R.layout.post_purchase_phone_explanation_view, null, false))
    }
}
