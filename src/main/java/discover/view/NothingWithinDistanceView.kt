/*
 * Shows a full-width, wrap-content text card with a title, a description and an optional footer
 * taken from the bucket's spacer. setDiscoverRow ignores rows of any other type.
 */
package discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseTextBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingWithinDistanceRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NothingWithinDistanceView(context: Context) : BaseDiscoverCard(context) {

    var binding: BaseTextBinding = BaseTextBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var bucket: DiscoverBucket

    init {
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is NothingWithinDistanceRow) return
        bucket = discoverRow.bucket
        binding.titleText.text = bucket.title
        binding.descriptionText.text = bucket.subtext

        val spacer: String? = bucket.spacer
        // INVISIBLE rather than GONE keeps the footer's space in the layout when the spacer is
        // null or empty.
        if (spacer.isNullOrEmpty()) {
            binding.footerText.visibility = View.INVISIBLE
        } else {
            binding.footerText.text = bucket.spacer
            binding.footerText.visibility = View.VISIBLE
        }
    }

}
