package browse

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.browse.list.MultipleStoreItemView
import app.browse.list.SingleStoreItemView
import app.browse.list.SubItemActionListener
import com.app.tgtg.R
import com.app.tgtg.databinding.ItemListMapMultipleStoreBinding
import com.app.tgtg.model.remote.item.requests.ItemSearchRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.runBlocking
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The map's store cards fed with the stub server's search results: the several-stores card groups
 * them by store and hands the groups on when tapped; a one-store card with several items shows the
 * various-options label and hands its items on.
 */
@RunWith(RobolectricTestRunner::class)
class MapStoreCardsTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    private class Recorder : SubItemActionListener {
        var single: List<Item>? = null
        var groups: List<List<Item>>? = null
        override fun onSingleStoreItemClicked(items: List<Item>) { single = items }
        override fun onStoreDescriptionClicked(view: View) {}
        override fun onExpandMultipleStoreItemClicked(binding: ItemListMapMultipleStoreBinding, groups: List<List<Item>>) {
            this.groups = groups
        }
    }

    @Test
    fun cardsGroupTheSearchResultsByStoreAndReportTaps() {
        val items = runBlocking {
            session.component.itemRepository.get().searchItems(ItemSearchRequest(page = 1, pageSize = 20)).getOrThrow().items
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val recorder = Recorder()

        val several = MultipleStoreItemView(activity).apply { subItemActionListener = recorder; item = items }
        several.findViewById<View>(R.id.multipleStoreView).performClick()
        assertEquals(listOf(listOf("i-1", "i-2"), listOf("i-3")), recorder.groups!!.map { g -> g.map { it.information.itemId } })
        assertEquals(2, several.findViewById<android.view.ViewGroup>(R.id.logoLayout).childCount)
        assertEquals(View.GONE, several.findViewById<View>(R.id.moreStoreIcon).visibility)

        val oneStore = items.filter { it.store.store_id == "s-1" }
        val single = SingleStoreItemView(activity).apply { subItemActionListener = recorder; item = oneStore }
        assertEquals("Various options", single.findViewById<android.widget.TextView>(R.id.itemName).text.toString())
        assertEquals(View.GONE, single.findViewById<View>(R.id.itemInfo).visibility)
        single.findViewById<View>(R.id.singleItemView).performClick()
        assertEquals(oneStore, recorder.single)
    }
}
