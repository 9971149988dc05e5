/*
 * Follows an order from the order history to the rating screen, which is built with Compose. It
 * checks that a four-star rating reaches the stub server and then shows on the history row.
 * Compose content is read through its semantics tree: findRoot searches the view hierarchy for the
 * RootForTest, and nodes lists its merged semantics nodes, so clickable nodes can be invoked and
 * texts read. A second test checks that the rating form survives an activity recreate.
 */
package com.app.tgtg.activities.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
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

/** A rateable order of the history opens the rating screen; four stars sent reach the server. */
@RunWith(RobolectricTestRunner::class)
class OrderRatingTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun tearDown() = stub.stop()

    /**
     * Up to 600 tries 50 ms apart, idling the main looper each time. On timeout it returns
     * quietly, so the assertions that follow report the failure. waitFor { true } just idles the
     * looper once.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun nodes(view: View) = findRoot(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Depth first: the view itself if it is a Compose root, otherwise the first root found among
     * its children in order, otherwise null.
     */
    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun fourStarsFromTheOrderHistoryReachTheServer() {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        runBlocking { app.appComponent.userRepositoryProvider.get().loginWithToken("stub-login-token") }
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val months = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The history is grouped into two month sections; November's section is the second child,
        // index 1.
        waitFor { months.childCount == 2 }
        // November's order o-2 was collected and can be rated.
        months.getChildAt(1).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
            .findViewById<View>(R.id.itemContainer).performClick()
        // The row opens rating for result, and the test builds RatingActivity from that captured
        // intent itself.
        val request = shadowOf(list).nextStartedActivityForResult
        val rating = Robolectric.buildActivity(RatingActivity::class.java, request.intent).setup().get()
        waitFor { true }

        // Clickable nodes come in tree order, and the fourth one, index 3, gives the four-star
        // value the server must receive. After an idle, the last clickable node sends the rating.
        val clickable = nodes(rating.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable[3].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        nodes(rating.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .last().config[SemanticsActions.OnClick].action!!.invoke()
        // Both the stub's recorded rating for o-2 and the result code 128 set on the rating screen
        // must be present.
        waitFor { stub.orderRating("o-2") != null && shadowOf(rating).resultCode == 128 }

        assertEquals(4, stub.orderRating("o-2")!!.getAsJsonObject("overall").get("value").asInt)
        assertEquals(4, shadowOf(rating).resultIntent.getIntExtra("ORDER_RATING", 0))
        val texts = nodes(rating.window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.contains("Thank you!"))

        // Back in the history, the collected order's row shows its four stars.
        shadowOf(list).receiveResult(request.intent, 128, shadowOf(rating).resultIntent)
        // Reads the resource each of the five star views was created from; four stars means
        // selected, selected, selected, selected, deselected.
        fun stars() = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map {
            shadowOf(months.getChildAt(1).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<ImageView>(it).drawable).createdFromResId
        }
        val selected = R.drawable.order_list_star_selected
        val deselected = R.drawable.order_list_star_deselected
        waitFor { stars() == listOf(selected, selected, selected, selected, deselected) }
        assertEquals(listOf(selected, selected, selected, selected, deselected), stars())
    }

    @Test
    fun ratingFormComesBackWhenTheScreenIsRecreated() {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        val intent = Intent(app, RatingActivity::class.java).putExtra("orderId", "o-2")
        // recreate() destroys the activity after setup and builds it again from its saved state.
        // The form's title text must still be found in the semantics tree.
        val rating = Robolectric.buildActivity(RatingActivity::class.java, intent).setup().recreate()
        waitFor { true }
        val texts = nodes(rating.get().window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.contains("How was your order?"))
    }
}
