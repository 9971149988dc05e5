/*
 * A LinearLayout that inflates StoreDescriptionBinding once and refills it from a StoreInformation
 * every time item is assigned. All rendering happens in the item setter, so callers only assign
 * item and the view updates in place.
 */
package app.discover.bucket

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import bindings.StoreDescriptionBinding
import com.app.tgtg.model.remote.item.StoreInformation
import dagger.hilt.android.internal.managers.FragmentComponentManager
import pricing.PriceFormatter
import app.util.AppUtils

class DiscoverSupermarketView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context, null, 0) {

    /**
     * Inflated with attachToRoot false and then added in init, so the binding root becomes this
     * layout's single child.
     */
    private val binding = StoreDescriptionBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    var item: StoreInformation? = null
        set(value) {
            field = value
            (value as StoreInformation).let { item ->
                if (AppUtils.isNullOrEmpty(item.storeName)) {
                    binding.storeName.visibility = View.GONE
                } else {
                    binding.storeName.text = item.storeName
                    binding.storeName.visibility = View.VISIBLE
                }

                if (AppUtils.isNullOrEmpty(item.branch)) {
                    binding.branchName.visibility = View.GONE
                } else {
                    binding.branchName.text = item.branch
                    binding.branchName.visibility = View.VISIBLE
                }

                if (AppUtils.isNullOrEmpty(item.coverImage.currentUrl)) {
                    // An empty URL clears the image to transparent instead of leaving the previous
                    // store's picture in place.
                    binding.storeCoverImage.setImageResource(android.R.color.transparent)
                } else {
                    // The view must be hosted by an Activity
                    val activity = FragmentComponentManager.findActivity(context) as Activity
                    AppUtils.loadImage(item.coverImage.currentUrl, binding.storeCoverImage)
                }

                if (AppUtils.isNullOrEmpty(item.logoPicture.currentUrl)) {
                    binding.ivStoreLogo.setImageResource(android.R.color.transparent)
                } else {
                    val activity = FragmentComponentManager.findActivity(context) as Activity
                    AppUtils.loadLogo(item.logoPicture.currentUrl, binding.ivStoreLogo)
                }

                binding.distance.text = PriceFormatter.formatDistance(item.distance)

                // Parts are joined with "... "; for storeName "A" and a null branch this gives
                // "A... ... " followed by the formatted distance and "... ".
                binding.root.contentDescription = "${item.storeName}... ${item.branch ?: ""}... ${PriceFormatter.formatDistance(item.distance)}... "
            }
        }
}
