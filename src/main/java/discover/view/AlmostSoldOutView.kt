/*
 * Renders a card with a title, a subtext and a progress bar that animates upward when a row is
 * bound. The constructor presets the bar at the start value. Each setDiscoverRow call fills the
 * texts and starts a new animator.
 */
package discover.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import anim.AnimatorUpdateHandler
import app.databinding.ProgressBaseBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutView(context: Context) : BaseDiscoverCard(context) {
    private val binding: ProgressBaseBinding = ProgressBaseBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var bucket: DiscoverBucket
    private var highDemand = false

    companion object {
        @JvmField
        val INITIAL_PROGRESS = 0
    }

    private val startProgress = 50
    private val lowTarget = 85
    private val highTarget = 100

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        binding.progressBar.progress = startProgress
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is AlmostSoldOutRow) return
        bucket = discoverRow.bucket
        highDemand = discoverRow.highDemand

        binding.secondaryText.text = bucket.title
        binding.primaryText.text = bucket.subtext

        // Animates from 50 to 100 for high-demand rows and from 50 to 85 otherwise. After a 300 ms
        // delay, the 800 ms run passes each value to AnimatorUpdateHandler.
        ValueAnimator.ofInt(startProgress, if (highDemand) highTarget else lowTarget).also {
            it.addUpdateListener(AnimatorUpdateHandler(7, this@AlmostSoldOutView))
            it.startDelay = 300
            it.duration = 800
            it.start()
        }
    }
}
