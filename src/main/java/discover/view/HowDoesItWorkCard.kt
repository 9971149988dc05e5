/*
 * Binds a HowItWorksRow into a card that opens HowDoesItWorkActivity when tapped and can be
 * closed. setDiscoverRow copies the row's bucket, compact flag and showClose flag into fields and
 * records a per-user first-shown time in shared preferences. It then sets the title, the
 * close-button visibility, the side margins and both click handlers. Closing marks the card
 * dismissed, tracks an analytics event and runs the runnable given through setSelfRemovalRunnable.
 * That runnable, and eventTrackingManager, must be set before the close tap for the card to leave
 * its parent.
 */
package discover.view

import base.BaseActivity
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HowDoesItWorkCardBinding
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HowItWorksRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.settings.AppSettings
import app.util.AppUtils
import views.ViewClickBinder

class HowDoesItWorkCard(context: Context) : BaseDiscoverCard(context) {
    private lateinit var discoverRow: DiscoverRow
    var binding: HowDoesItWorkCardBinding
    private lateinit var bucket: DiscoverBucket
    private var compact = false
    private var showClose = true
    private var selfRemovalRunnable: Runnable? = null
    lateinit var eventTrackingManager: EventTrackingManager

    init {
        binding = HowDoesItWorkCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    /**
     * Returns the row, not the bucket. Because the field is lateinit, calling this before
     * setDiscoverRow throws UninitializedPropertyAccessException.
     */
    fun getBucket(): DiscoverRow {
        return discoverRow
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is HowItWorksRow) return
        this.discoverRow = discoverRow
        this.bucket = discoverRow.bucket
        this.compact = discoverRow.compact
        this.showClose = discoverRow.showClose

        // Remember when the card was first shown
        var timestamp =
            AppSettings.sharedPreferences().getLong(AppSettings.userPrefix() + "howDoesItWorkCardTimeStamp", 0);
        // The time is written only when the key is missing (read as 0) or not positive, so later
        // binds keep the first value. The key has a per-user prefix.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis()
            AppSettings.sharedPreferences().edit()
                .putLong(AppSettings.userPrefix() + "howDoesItWorkCardTimeStamp", timestamp).apply()
        }
        binding.tvTitle.text = bucket.title
        if (showClose) {
            binding.closeBtn.visibility = View.VISIBLE
        } else {
            binding.closeBtn.visibility = View.GONE
        }
        val marginLayoutParams: ViewGroup.MarginLayoutParams =
            binding.container.layoutParams as ViewGroup.MarginLayoutParams
        // Only non-compact cards get 8 dp side margins, and compact cards keep whatever margins
        // the container already has.
        if (!compact) marginLayoutParams.setMargins(
            AppUtils.dpToPx(8),
            0,
            AppUtils.dpToPx(8),
            0
        )
        binding.container.layoutParams = marginLayoutParams
        ViewClickBinder.bindClick(this) {
            val activity = FragmentComponentManager.findActivity(context) as BaseActivity
            activity.startActivity(
                Intent(
                    activity,
                    HowDoesItWorkActivity::class.java
                ).putExtra("IS_FROM_SIGN_UP", false)
            )
            // Called after startActivity so the slide animations apply to this transition.
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
        }
        ViewClickBinder.bindClick(binding.closeBtn) {
            AppSettings.markCardDismissed()
            eventTrackingManager.track(
                AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED,
                AnalyticsKey.TYPE,
                "How_It_Works"
            )
            // Does nothing when no runnable has been set.
            if (selfRemovalRunnable != null) selfRemovalRunnable!!.run()

        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }
}
