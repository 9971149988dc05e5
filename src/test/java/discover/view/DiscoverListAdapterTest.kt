/*
 * Robolectric tests of DiscoverListAdapter that create and bind holders directly, without a
 * RecyclerView host. A bucket whose displayType is NOTHING_WITHIN_DISTANCE must become a
 * NothingWithinDistanceView that shows its title and subtext. A bucket with items becomes a holder
 * whose inner list shows store cards. Tapping a card is blocked with a toast while the default
 * network is inactive, and reaches onItemClickListener once online.
 */
package discover.view

import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.app.tgtg.R
import app.discover.bucket.DiscoverStoreView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.response.Item
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed's adapter shows a bucket that names a card as that card, with the bucket's texts; a bucket's store cards. */
@RunWith(RobolectricTestRunner::class)
class DiscoverListAdapterTest {
    @Test
    fun nothingWithinDistanceBucketIsShownAsItsCard() {
        val adapter = DiscoverListAdapter()
        adapter.items.add(DiscoverBucket(displayType = "NOTHING_WITHIN_DISTANCE", title = "Nothing near you", subtext = "Try a wider radius"))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // getItemViewType(0) picks the holder kind from the bucket, so creation and binding must
        // use the same position.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(holder.view is NothingWithinDistanceView)
        assertEquals("Nothing near you", holder.view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Try a wider radius", holder.view.findViewById<TextView>(R.id.description).text.toString())
    }

    @Test
    fun aStoreCardTappedOfflineShowsTheToastAndOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = DiscoverListAdapter()
        val opened = ArrayList<Any?>()
        // Every item the adapter reports as opened is collected, so the test can check that
        // nothing is reported offline and exactly one item online.
        adapter.onItemClickListener = { opened.add(it) }
        val item = Item(information = ItemInformation(itemId = "i-1", name = "Bakery bag"), itemsAvailable = 2)
        adapter.items.add(DiscoverBucket(fillerType = "NearBy", title = "Near you", items = listOf(item)))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0)) as DiscoverListAdapter.BucketHolder
        adapter.onBindViewHolder(holder, 0)
        // The inner list is laid out by hand, 1000 px wide, so it creates the card read below.
        holder.list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        holder.list.layout(0, 0, 1000, 1000)
        val card = holder.list.getChildAt(0) as DiscoverStoreView

        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With the default network inactive, the tap shows the no-internet toast and the listener
        // is not called.
        network.setDefaultNetworkActive(false)
        card.performClick()
        assertEquals(app.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertTrue(opened.isEmpty())
        network.setDefaultNetworkActive(true)
        // StartDriver.online() is called besides the shadow flag; after that the second tap hands
        // the listener the tapped Item itself, once.
        start.StartDriver.online()
        card.performClick()
        assertEquals(listOf<Any?>(item), opened)
    }
}
