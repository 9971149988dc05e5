package mepage

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import kotlinx.coroutines.runBlocking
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

    private fun addVoucher() = Robolectric.buildActivity(AddVoucherActivity::class.java).setup().get()

    private fun detail(intent: Intent) = Robolectric.buildActivity(VoucherDetailActivity::class.java, intent).setup().get()

    @After
    fun tearDown() = session.stop()

    @Test
    fun validCodeAddsTheVoucherAndOpensItsDetail() {
        val add = addVoucher()
        add.binding.codeInput.setText("savebag")
        add.binding.addButton.performClick()
        session.waitFor { add.isFinishing }

        val next = shadowOf(add).nextStartedActivity
        assertEquals(VoucherDetailActivity::class.java.name, next.component!!.className)
        val vouchers = runBlocking { session.component.voucherRepositoryProvider.get().getVouchers().getOrThrow() }
        assertEquals(listOf("v-1", "v-3"), vouchers.vouchers!!.map { it.id })

        val detail = detail(next)
        session.waitFor { detail.findViewById<TextView>(R.id.tvVoucherTitle).text.isNotEmpty() }
        assertEquals("Autumn voucher", detail.text(R.id.tvVoucherTitle))
        assertEquals("Active", detail.text(R.id.tvStatusBanner))
        assertEquals("2 meals left", detail.text(R.id.tvMealCount))
        assertTrue(detail.text(R.id.tvMaxPrice).contains("60"))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.useVoucherButton).visibility)
    }

    @Test
    fun unknownCodeShowsItsError() {
        val add = addVoucher()
        add.binding.codeInput.setText("NOSUCHCODE")
        add.binding.addButton.performClick()
        session.waitFor { add.binding.tvError.visibility == View.VISIBLE }
        assertEquals(add.getString(R.string.voucher_add_error_invalid_voucher), add.binding.tvError.text.toString())
    }

    @Test
    fun voucherDetailFetchesTheVoucherById() {
        val intent = Intent(session.app, VoucherDetailActivity::class.java)
            .putExtra("voucher_id", "v-1").putExtra("show_toolbar", true)
        val detail = detail(intent)
        session.waitFor { detail.text(R.id.tvVoucherTitle).isNotEmpty() }
        assertEquals("Welcome voucher", detail.text(R.id.tvVoucherTitle))
        assertEquals("1 meal left", detail.text(R.id.tvMealCount))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.useVoucherButton).visibility)
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
