package manufacturer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.animation.ExperimentManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.customview.nps_rating_view.NpsRatingView
import com.app.tgtg.model.remote.payment.request.CreateOrderRequest
import kotlinx.coroutines.runBlocking
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The manufacturer tab (the fragment MainActivity puts in its content frame for the MANUFACTURER tab)
 * against the stub server: it lists the stub's delivery items, and a score given in its NPS row
 * reaches the server as the order's rating.
 */
@RunWith(RobolectricTestRunner::class)
class ManufacturerTabTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    private fun openTab(): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The tab's view model as ViewModelCreator makes it (that factory is not in the build yet).
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val c = session.component
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = FragmentManufacturerViewModel(
                        c.itemRepositoryProvider.get(), c.userRepositoryProvider.get(), c.locationManager.get(),
                        c.eventTrackingManagerProvider.get(), c.impressionTrackerProvider.get(), c.apiServiceProvider.get(),
                        ExperimentManager(context),
                    ) as T
                })[FragmentManufacturerViewModel::class.java]
            }
        }, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ManufacturerFragment()).commitNow()
        return activity.findViewById(R.id.recyclerView)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun listsTheStubsDeliveryItems() {
        val list = openTab()
        session.waitFor { "Pantry box" in texts(laidOut(list)) }
        val shown = texts(list)
        assertTrue(shown.toString(), "Delivery in 2-3 days" in shown && "12 sold today" in shown)
    }

    @Test
    fun npsScoreOfADeliveredOrderReachesTheServer() {
        val api = session.component.apiServiceProvider.get()
        val orderId = runBlocking {
            api.createOrder(CreateOrderRequest("i-4", 1)).getOrThrow().orderId.also { api.redeemOrder(it).getOrThrow() }
        }
        val list = openTab()
        session.waitFor { laidOut(list).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<NpsRatingView>(R.id.npsRatingView) != null }
        val nps = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<NpsRatingView>(R.id.npsRatingView)
        val eight = (0 until 11).map { ((nps.getChildAt(1) as ViewGroup).getChildAt(it) as Button) }.first { it.text == "8" }
        eight.performClick()
        session.waitFor { session.stub.orderRating(orderId) != null }
        assertEquals(8, session.stub.orderRating(orderId)!!.getAsJsonObject("npsRating").get("score").asInt)
        assertTrue(AppSettings.rateableOrders.rateableOrders.isNullOrEmpty())
    }
}
