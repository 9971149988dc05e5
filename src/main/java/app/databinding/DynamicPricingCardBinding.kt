/*
 * Binds the dynamic-pricing tag and the discover card that contains it from views that are already
 * inflated. DynamicPricingCardBinding.bind finds the tag's root by id and passes it to
 * DpTagViewBinding.bind, which looks up the tag's children below that root. The card's binding
 * therefore always carries a nested tag binding.
 */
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
 * The dynamic-pricing tag (layout discover_dp_tag): its animation, its icon, the tag itself ([root])
 * and its text.
 */
class DpTagViewBinding(
    @JvmField val dpTagAnimation: LottieAnimationView,
    @JvmField val dpTagIcon: AppCompatImageView,
    @JvmField val root: ConstraintLayout,
    @JvmField val dpTagText: AppCompatTextView,
) {
    /**
     * bind casts the given view to ConstraintLayout, so it must receive the tag's own root; any
     * other view type throws ClassCastException.
     */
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
    /**
     * Looks up the description, close and link views directly under the card view. A missing id
     * fails here, at construction, because the constructor's parameters are non-null.
     */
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
