/*
 * Checks the invite-friends screen against the stub server. A StubSession logs the seed user in
 * before the activity is built. The test waits until the view model stops loading and then lays
 * out the coupon list by hand. The active coupon must offer sharing and the claimed one must not,
 * and sharing is checked through the chooser intent that the activity starts.
 */
package mepage

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class InviteFriendsScreenTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun showsTheCouponsAndSharesAnActiveOne() {
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        // A null loading value compares unequal to false, so waitFor keeps idling the main looper
        // until a real false arrives or its 1500 tries run out.
        session.waitFor { activity.getViewModel().isLoading.value == false }

        val cards = activity.findViewById<RecyclerView>(R.id.rvCoupons)
        // Laying the list out at 2000 x 1000 px makes it create the rows that childCount and
        // getChildAt read. The 0/1 order expects the active coupon first.
        cards.measure(0, 0); cards.layout(0, 0, 2000, 1000)
        assertEquals(2, cards.childCount)
        val active = cards.getChildAt(0)
        val used = cards.getChildAt(1)
        assertEquals("FRIEND-1", active.findViewById<TextView>(R.id.activeCouponCode).text.toString())
        assertEquals(View.VISIBLE, active.findViewById<View>(R.id.shareButton).visibility)
        assertEquals(View.GONE, used.findViewById<View>(R.id.shareButton).visibility)
        assertEquals(View.VISIBLE, used.findViewById<View>(R.id.claimedCouponCode).visibility)

        active.findViewById<View>(R.id.shareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the send intent in EXTRA_INTENT; the !! fails the test if it is
        // absent.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("FRIEND-1"))
    }
}
