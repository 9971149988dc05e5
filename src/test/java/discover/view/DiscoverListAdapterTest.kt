package discover.view

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed's adapter shows a bucket that names a card as that card, with the bucket's texts. */
@RunWith(RobolectricTestRunner::class)
class DiscoverListAdapterTest {
    @Test
    fun nothingWithinDistanceBucketIsShownAsItsCard() {
        val adapter = DiscoverListAdapter()
        adapter.items.add(DiscoverBucket(displayType = "NOTHING_WITHIN_DISTANCE", title = "Nothing near you", subtext = "Try a wider radius"))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(holder.view is NothingWithinDistanceView)
        assertEquals("Nothing near you", holder.view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Try a wider radius", holder.view.findViewById<TextView>(R.id.description).text.toString())
    }
}
