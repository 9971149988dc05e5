/*
 * Shows a screen-sized card with bucket-supplied texts, a change-location button and an Instagram
 * section. The constructor sizes the card from the display and the host activity. setDiscoverRow
 * fills every text, wires both buttons to CardLinkHandler instances and hides the Instagram
 * section when no Instagram URL is configured.
 */
package discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InstagramSectionBaseBinding
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import core.AppConfigHolder
import extensions.setOnSafeClickListener as setOnClick
import app.util.AppUtils
import discover.view.CardLinkHandler as NotLiveHereClickListener

class NotLiveHereView(context: Context) : BaseDiscoverCard(context) {

    private val binding: InstagramSectionBaseBinding = InstagramSectionBaseBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private lateinit var bucket: DiscoverBucket

    init {
        // The height is the screen height minus the bottom navigation height (alert banner
        // excluded) minus 200 dp. For example, a 2000 px screen with a 150 px bar and 200 dp equal
        // to 525 px gives 1325 px. The context must resolve to a MainActivity, or the cast throws.
        layoutParams = RecyclerView.LayoutParams(
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels - (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as MainActivity).getBottomNavHeight(
                includeAlertBanner = false
            ) - AppUtils.dpToPx(200)
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is NotLiveHereRow) return

        bucket = discoverRow.bucket
        binding.title.text = bucket.title
        binding.description.text = bucket.subtext
        binding.btnChangeLocation.text = bucket.button

        binding.instaTitle.text = bucket.socialTitle
        binding.instaDescription.text = bucket.socialDescription
        binding.btnFollowOnInsta.text = bucket.socialButton

        // The second argument tells the shared handler type which button was tapped: 0 here and 1
        // for the follow button.
        binding.btnChangeLocation.setOnClick(NotLiveHereClickListener(this, 0))

        // Without an Instagram link the whole social section is hidden
        if (AppConfigHolder.currentConfig().instagramUrl.isNullOrEmpty()) {
            binding.instaLine.visibility = View.GONE
            binding.instaIcon.visibility = View.GONE
            binding.instaTitle.visibility = View.GONE
            binding.instaDescription.visibility = View.GONE
            binding.btnFollowOnInsta.visibility = View.GONE
        }

        binding.btnFollowOnInsta.setOnClick(NotLiveHereClickListener(this, 1))
    }
}
