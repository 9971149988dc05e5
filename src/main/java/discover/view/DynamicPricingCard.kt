/*
 * Shows a dismissible discover card for a DynamicPricingRow. The constructor inflates the layout
 * and gives the card full-width RecyclerView params, and setDiscoverRow fills the tag, title and
 * description from the row's bucket. Tapping close hands the stored row to notifyCardDismissed.
 * When an experiment variant exists, a link opens the help-desk URL. experimentManager and
 * helpDeskConstant must be assigned before setDiscoverRow runs, because it reads them.
 */
package discover.view

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.animation.ExperimentKeys
import app.animation.ExperimentManager
import app.databinding.DynamicPricingCardBinding as ItemHeaderBinding
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPricingRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager
import helpdesk.HelpDeskConstant

class DynamicPricingCard(context: Context) : BaseDiscoverRowCard(context, 1) {
    /**
     * Read in setDiscoverRow, and reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var experimentManager: ExperimentManager
    lateinit var helpDeskConstant: HelpDeskConstant
    var binding: ItemHeaderBinding
    private lateinit var bucket: DiscoverBucket
    private var discoverRow: DiscoverRow? = null

    var notifyCardDismissed: ((DiscoverRow) -> Unit)? = null

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root is a
        // child of this card.
        binding = ItemHeaderBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.discover_dynamic_pricing_card, this, false)
                .apply { addView(this) })
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, and the card keeps its earlier content.
        if (discoverRow !is DynamicPricingRow) return
        this.discoverRow = discoverRow
        this.bucket = discoverRow.bucket

        binding.dpTagView.root.isVisible = true
        binding.dpTagView.dpTagText.text = bucket.title
        binding.tvDynamicPricingDescription.text = bucket.description
        // The static icon is hidden and the animation is shown in its place.
        binding.dpTagView.dpTagIcon.isVisible = false
        binding.dpTagView.dpTagAnimation.isVisible = true
        binding.dpTagView.root.background =
            ContextCompat.getDrawable(context, R.drawable.item_view_status_green_40)
        binding.dpTagView.dpTagText.setTextColor(ContextCompat.getColor(context, R.color.yellow_20))

        // The field is read at click time, so the row passed is the last one bound, and nothing
        // happens if no callback is set.
        binding.ivClose.setOnClickListener { notifyCardDismissed?.invoke(this.discoverRow!!) }

        // The link appears only when the help-center experiment returns a variant, and its text
        // comes from the bucket's secondary description.
        if (experimentManager.getVariant(ExperimentKeys.APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE) != null) {
            binding.tvDynamicPricingLink.isVisible = true
            binding.tvDynamicPricingLink.text = bucket.secondaryDescription
            binding.tvDynamicPricingLink.setOnClickListener {
                (FragmentComponentManager.findActivity(context) as BaseActivity).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(helpDeskConstant.tgtgDpURL)
                    )
                )
            }
        }
    }

}
