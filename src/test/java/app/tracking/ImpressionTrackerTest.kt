/*
 * Checks that queued impressions are sent only for a signed-in user and then leave the queue. Like
 * FavoritesRequestsTest, it points the app at a fresh stub server through the currentServer
 * preference before using the component. The event is queued through addImpression, then
 * PostImpressionsTask is run by hand once while signed out and once after a stub login, and the
 * stub's recorded requests are checked for the user id and the item id.
 */
package app.tracking

import analytics.ImpressionContextType
import analytics.ImpressionEvent
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ImpressionTrackerTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    @Test
    fun queuedImpressionsAreSentForTheSignedInUserAndLeaveTheQueue() {
        val tracker = component.impressionTracker.get()
        val event = ImpressionEvent(
            "", itemId = "i-1", contextType = ImpressionContextType.DETAIL, position = 0, itemName = "Bag",
            price = 390, quantity = 1, storeId = "s-1", storeName = null, category = null, source = null,
            searchQuery = null
        )
        tracker.addImpression(event)
        // The queue is filled off the test thread, so the test sleeps in 10 ms steps until it is
        // non-empty, reading it under its own lock.
        while (synchronized(tracker.pendingImpressions) { tracker.pendingImpressions.isEmpty() }) Thread.sleep(10)

        // Signed out: nothing leaves the device.
        PostImpressionsTask(tracker).run()
        // Still one event queued: running the task while signed out kept it.
        assertEquals(1, tracker.pendingImpressions.size)

        runBlocking { component.userRepository.get().loginWithToken("stub-login-token").getOrThrow() }
        PostImpressionsTask(tracker).run()
        assertTrue(tracker.pendingImpressions.isEmpty())
        // The last recorded request that mentions IMPRESSION is the one just sent; its event
        // context is a JSON string, hence the contains check on the escaped itemId.
        val sent = stub.impressions().last { it.toString().contains("IMPRESSION") }
        assertEquals(component.userRepository.get().getUser().userId, sent.get("userId").asString)
        assertTrue(sent.getAsJsonArray("events")[0].asJsonObject.get("context").asString.contains("\"itemId\":\"i-1\""))
    }
}
