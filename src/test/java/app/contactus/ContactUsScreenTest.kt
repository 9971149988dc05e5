/*
 * Drives the contact form through a real activity whose data comes from a StubSession, then checks
 * what the stub stored. Each test opens the screen with open(), which waits until the order list
 * has loaded so the pickers have rows. It then chooses rows through pick(), which lays out the
 * picker dialog's list by hand, and submits. A sent request finishes the activity and shows up in
 * the stub's supportRequests(), while a duplicate or an incomplete form leaves that list
 * unchanged.
 */
package app.contactus

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The contact form against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ContactUsScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own session, and tearDown
     * stops it after every test.
     */
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    /**
     * Order and topic rows are picked by index, so callers need this wait: until vm.orders is
     * filled, a lookup by orderId would give -1.
     */
    private fun open(): ContactUsActivity {
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        session.waitFor { activity.vm.orders.isNotEmpty() }
        return activity
    }

    /** Opens a picker and clicks its row at [position]. */
    private fun pick(row: View, position: Int) {
        // Clicking the row opens a dialog, and ShadowDialog hands back the most recent one.
        row.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvOptions)
        // Robolectric does not lay out the dialog's list on its own, so without this measure and
        // layout getChildAt would find no children. Measuring 1000 wide exactly and at most 4000
        // tall creates only the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 4000)
        // position is an index among laid-out children, so it has to name a row inside the 4000 px
        // area. If indexOfFirst found nothing, position is -1, getChildAt returns null and the
        // click throws.
        list.getChildAt(position).performClick()
    }

    @Test
    fun requestAboutAnOrderIsStoredOnTheServer() {
        val activity = open()
        pick(activity.binding.tvOrder, activity.vm.orders.indexOfFirst { it.orderId == "o-2" })
        // The topic picker leaves out "no selection": row 2 is the third topic.
        pick(activity.binding.tvTopic, ContactUsTopic.BAD_ORDER_EXPERIENCE.ordinal - 1)
        // Checks that the ordinal-minus-one mapping picked the intended topic, by the label it
        // shows.
        assertEquals(activity.getString(R.string.contact_us_topic_bad_experience), activity.binding.tvTopic.text.toString())
        activity.binding.etMessage.setText("The bag was empty")

        activity.binding.btnSubmit.performClick()
        // Submission does not finish at once, so the test waits for the activity to finish before
        // reading the stub.
        session.waitFor { activity.isFinishing }

        // single() throws when the stub holds zero requests or more than one, so this also proves
        // exactly one request was sent.
        val sent = session.stub.supportRequests().single()
        assertEquals("o-2", sent.get("orderId").asString)
        assertEquals("BAD_ORDER_EXPERIENCE", sent.get("topic").asString)
        assertEquals("The bag was empty", sent.get("message").asString)
        // The activity hands result code 1001 back to its caller after a successful send.
        assertEquals(1001, shadowOf(activity).resultCode)
    }

    @Test
    fun secondRequestAboutTheSameOrderOffersTheOpenOne() {
        // The first pass sends a request for o-2 with topic OTHER, so the stub now holds an open
        // request for that order.
        val first = open()
        pick(first.binding.tvOrder, first.vm.orders.indexOfFirst { it.orderId == "o-2" })
        pick(first.binding.tvTopic, ContactUsTopic.OTHER.ordinal - 1)
        first.binding.btnSubmit.performClick()
        session.waitFor { first.isFinishing }

        // A second activity in the same session uses the same stub, which still holds the first
        // request.
        val second = open()
        pick(second.binding.tvOrder, second.vm.orders.indexOfFirst { it.orderId == "o-2" })
        pick(second.binding.tvTopic, ContactUsTopic.OTHER.ordinal - 1)
        second.binding.btnSubmit.performClick()
        val app = RuntimeEnvironment.getApplication()
        // The duplicate warning is a PopupWindow, not a dialog, so the test waits on the shadow
        // application's latest popup window.
        session.waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals(second.getString(R.string.contact_us_duplicate_message_title), popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The stub still holds one request: the duplicate was not sent.
        assertEquals(1, session.stub.supportRequests().size)
    }

    @Test
    fun sendingWithoutOrderAndTopicAsksForThem() {
        val activity = open()
        // The test does not wait after this click, because the check for a missing order and topic
        // happens right away: the toolbar title switches to the helper box and its OK button
        // shows.
        activity.binding.btnSubmit.performClick()
        assertEquals(activity.getString(R.string.contact_us_helper_box_general_title), activity.binding.tvToolbarTitle.text.toString())
        assertEquals(View.VISIBLE, activity.binding.btnOk.visibility)
        assertEquals(emptyList<Any>(), session.stub.supportRequests())
    }
}
