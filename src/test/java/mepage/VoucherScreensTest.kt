/*
 * Walks the voucher flow against the stub server with a signed-in user. It goes from the payment
 * methods screen to add-voucher, through a refused code and an accepted one, on to the new
 * voucher's detail, and back to the list. Each step waits with waitFor because the answers arrive
 * off the main thread. The payment methods activity is paused and stopped while the other screens
 * run, and resumed at the end, when its list must grow from one voucher to two.
 */
package mepage

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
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
class VoucherScreensTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    /** The payment methods screen's add-voucher row: a wrong code is refused, a right one opens its detail and is listed. */
    @Test
    fun addVoucherFromThePaymentMethodsRefusesAWrongCodeAndListsARightOne() {
        val methods = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup()
        val list = methods.get().binding.rvActiveVouchers
        // The list must show its one starting voucher before the add row is touched, so the later
        // count of two means exactly one was added.
        session.waitFor { list.childCount == 1 }
        methods.get().binding.tvAddVoucher.performClick()
        // Robolectric only records the started intent, so the add screen is built from it here.
        val add = Robolectric.buildActivity(AddVoucherActivity::class.java, shadowOf(methods.get()).nextStartedActivity).setup().get()
        methods.pause().stop()

        add.binding.codeInput.setText("NOSUCHCODE")
        add.binding.addButton.performClick()
        session.waitFor { add.binding.tvError.visibility == View.VISIBLE }
        assertEquals(add.getString(R.string.voucher_add_error_invalid_voucher), add.binding.tvError.text.toString())

        add.binding.codeInput.setText("savebag")
        add.binding.addButton.performClick()
        // An accepted code finishes the add screen, which has started the detail screen; that
        // intent is read from the same queue.
        session.waitFor { add.isFinishing }
        val detail = Robolectric.buildActivity(VoucherDetailActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        // The detail fills in after its own fetch, so an empty title means not loaded yet.
        session.waitFor { detail.text(R.id.tvVoucherTitle).isNotEmpty() }
        assertEquals("Autumn voucher", detail.text(R.id.tvVoucherTitle))
        assertEquals("Active", detail.text(R.id.tvStatusBanner))
        assertEquals("2 meals left", detail.text(R.id.tvMealCount))
        assertTrue(detail.text(R.id.tvMaxPrice).contains("60"))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.useVoucherButton).visibility)

        methods.start().resume()
        session.waitFor { list.childCount == 2 }
        // The added voucher is expected as the second row, and the row is read directly as a
        // TextView.
        assertEquals("Autumn voucher", (list.getChildAt(1) as TextView).text.toString())
    }

    /**
     * Returns a view's text by id as a String, so the assertions compare plain strings.
     */
    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
