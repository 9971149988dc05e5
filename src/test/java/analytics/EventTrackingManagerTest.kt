/*
 * Builds the event tracking manager from the app's own component under Robolectric and checks that
 * tracking stays on the device until it is enabled. Before consent, an event reaches only the
 * local log. After consent, the next event is queued with the user attributes merged into its
 * parameters, booleans as text, and written to the reporter's file.
 */
package analytics

import com.app.tgtg.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventTrackingManagerTest {
    @Test
    fun eventsLeaveTheDeviceOnlyWithConsent() {
        val component = (RuntimeEnvironment.getApplication() as MainApplication).appComponent
        val manager = component.eventTrackingManager.get()

        manager.trackEvent(AnalyticsEvent.SCREEN_MENU)
        assertTrue(manager.trackingManager.pending.isEmpty())
        assertTrue(!manager.eventReporter.file.exists())
        assertEquals("Screen_Menu", manager.eventLogger.recent.last())

        // Consent is switched on through the tracking settings manager, not through the event
        // manager being tested.
        component.trackingSettingsManager.get().setTrackingEnabled(true)
        manager.tracker.setUserAttributes(mapOf(AnalyticsKey.DELIVERY_AVAILABLE to true))
        manager.trackEvent(AnalyticsEvent.SCREEN_ITEM, mapOf(AnalyticsKey.ITEM_ID to "42"))
        assertEquals(
            listOf("Screen_Item" to mapOf("Delivery_Available" to "true", "Item_Id" to "42")),
            manager.trackingManager.pending
        )
        assertTrue(manager.eventReporter.file.readText().contains("Screen_Item\tItem_Id=42"))
    }
}
