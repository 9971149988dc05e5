/*
 * Shows the store preview sheet inside a bare AppCompatActivity, fed by a local stub server, and
 * checks its header, its item rows and the screens its taps start. JUnit makes a new instance for
 * each test, so the field initialisers give each test its own stub on a free port. They save that
 * stub as the app's current server and sign in with a token before the test body runs, and
 * tearDown stops the stub afterwards.
 */
package store.preview

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The store preview sheet against the stub server, with the arguments its caller passes (storeId). */
@RunWith(RobolectricTestRunner::class)
class StorePreviewBottomSheetFragmentTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        // runBlocking holds construction until the sign-in returns, and getOrThrow makes a failed
        // sign-in fail the test before its body starts.
        runBlocking { it.userRepositoryProvider.get().loginWithToken("stub-login-token").getOrThrow() }
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    private fun showSheet(activity: AppCompatActivity, storeId: String): StorePreviewBottomSheetFragment {
        val sheet = StorePreviewBottomSheetFragment().apply { arguments = bundleOf("storeId" to storeId) }
        sheet.show(activity.supportFragmentManager, "storePreview")
        // The items arrive asynchronously, so this polls for up to ten seconds until the list has
        // rows, idling the main looper each round so posted work runs. On timeout it returns
        // anyway, and the assertions fail instead.
        val end = System.currentTimeMillis() + 10_000
        while ((sheet.view?.findViewById<RecyclerView>(R.id.rvItemList)?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun listsTheStoresItemsWithSoldOutOnesAfterTheAvailableOnes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = showSheet(activity, "s-1")
        val view = sheet.requireView()
        assertEquals("Corner Bakery", view.findViewById<TextView>(R.id.storeName).text.toString())
        val list = view.findViewById<RecyclerView>(R.id.rvItemList)
        // Without a measure and layout the RecyclerView creates no view holders, so
        // findViewHolderForAdapterPosition gives null and row() throws; the fixed 1000 by 2000 px
        // size gives the rows room to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Bakery bag", text(row(0), R.id.itemName))
        assertEquals("More from this store", text(row(0), R.id.header))
        assertEquals("Pastry box", text(row(1), R.id.itemName))
        assertEquals("Sold out from this store", text(row(1), R.id.header))
        assertEquals("Sold out", text(row(1), R.id.itemInfo))

        // Row 0 is the available item, so tapping it should start a screen for item i-1.
        row(0).performClick()
        assertEquals("i-1", shadowOf(activity).nextStartedActivity.getStringExtra("item_id"))
        view.findViewById<View>(R.id.storePreviewAbout).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(StoreViewActivity::class.java.name, store.component!!.className)
        assertEquals("s-1", store.getStringExtra("store_id"))
    }
}
