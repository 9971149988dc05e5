package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * The dynamic-pricing tag (layout discover_dp_tag): [c] its animation, [d] its icon, [e] the tag itself
 * and [f] its text, under the names the cards read them by.
 */
class DpTagViewBinding(
    @JvmField val c: LottieAnimationView,
    @JvmField val d: AppCompatImageView,
    @JvmField val e: ConstraintLayout,
    @JvmField val f: AppCompatTextView,
) {
    companion object {
        /** The tag's binding over its root [view]. */
        @JvmStatic
        fun bind(view: View): DpTagViewBinding = DpTagViewBinding(
            view.findViewById(R.id.dpTagAnimation),
            view.findViewById(R.id.dpTagIcon),
            view as ConstraintLayout,
            view.findViewById(R.id.dpTagText),
        )
    }
}

/** The discover feed's dynamic-pricing card (layout discover_dynamic_pricing_card). */
class DynamicPricingCardBinding(
    val root: View,
    val dpTagView: DpTagViewBinding,
    val tvDynamicPricingDescription: TextView,
    val ivClose: ImageView,
    val tvDynamicPricingLink: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): DynamicPricingCardBinding = DynamicPricingCardBinding(
            view,
            DpTagViewBinding.bind(view.findViewById(R.id.dpTagView)),
            view.findViewById(R.id.tvDynamicPricingDescription),
            view.findViewById(R.id.ivClose),
            view.findViewById(R.id.tvDynamicPricingLink),
        )
    }
}
