/*
 * Runs the payment methods screen against a StubSession. One test launches the app, follows the
 * voucher banner, opens the voucher detail and deletes the saved card through its confirmation
 * popup; the other starts the screen directly and deletes the expired card. Robolectric does not
 * start activities on its own, so each started intent is taken with nextStartedActivity and built
 * into an activity by hand. Lists fill asynchronously, so each step waits on child or item counts
 * with session.waitFor. DeleteCardTest's in-memory key store provider is registered at the start
 * of each test.
 */
package app.payment.detail

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import kotlinx.coroutines.runBlocking
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartDriver
import java.security.Security

/**
 * From the launcher: the home screen's voucher banner sits in place and opens the payment methods screen, which lists
 * the saved card and the user's voucher from the stub server; the voucher opens its detail, and the card is deleted on
 * the server after the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailScreenTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun voucherBannerOpensTheCardsAndVouchersAndACardIsDeleted() {
        Security.addProvider(DeleteCardTest.DeviceKeyStore)
        val api = session.component.apiServiceProvider.get()
        // With the active order cancelled, the banner is the voucher's alone.
        runBlocking { api.cancelOrder("o-1").getOrThrow() }
        val home = StartDriver.launch(session.stub)
        val banner = home.findViewById<View>(R.id.alertBanner)
        assertEquals(home.getString(R.string.active_voucher_banner_title), home.findViewById<TextView>(R.id.bannerTitle).text)
        assertEquals(View.VISIBLE, banner.visibility)
        // A translationY of 0 means the banner is in its resting place, not slid out of view.
        assertEquals(0f, banner.translationY)
        banner.performClick()
        // The click only records the intent; building the activity from it gives the screen
        // exactly what the banner sent.
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        session.waitFor { activity.binding.rvSavedCards.childCount == 1 && activity.binding.rvActiveVouchers.childCount == 1 }
        // The voucher row is a plain TextView, cast so its text can be read and clicked.
        val voucher = activity.binding.rvActiveVouchers.getChildAt(0) as TextView
        assertEquals("Welcome voucher", voucher.text.toString())
        voucher.performClick()
        val detail = Robolectric.buildActivity(VoucherDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        session.waitFor { detail.findViewById<TextView>(R.id.tvVoucherTitle).text.isNotEmpty() }
        assertEquals("Welcome voucher", detail.findViewById<TextView>(R.id.tvVoucherTitle).text.toString())
        assertEquals("1 meal left", detail.findViewById<TextView>(R.id.tvMealCount).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.useVoucherButton).visibility)

        val row = activity.binding.rvSavedCards.getChildAt(0)
        assertEquals("•••• 1111", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The expired card sits in its own list next to the one saved card.
        assertEquals(1, activity.binding.rvExpiredCards.childCount)
        // Delete opens a confirmation popup window, found as the application's latest popup, and
        // its positive button confirms.
        row.findViewById<TextView>(R.id.tvDelete).performClick()
        session.waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<Button>(R.id.btnPositive).performClick()
        // Waiting on the adapter's itemCount checks the list data rather than only the laid-out
        // rows.
        session.waitFor { activity.savedCardsAdapter!!.itemCount == 0 }

        assertEquals(R.string.payment_detail_no_saved_cards.let(activity::getString), activity.binding.tvEmpty.text.toString())
        val left = runBlocking { api.getPaymentMethods(PaymentMethodsRequest(arrayListOf())).getOrThrow() }
        // The same list that DeleteCardTest expects: only card-1 is gone.
        assertEquals(listOf("card-2", null, "v-1"), left.paymentMethods!!.map { it.identifier })
    }

    @Test
    fun deletingTheExpiredCardKeepsTheSavedCardsList() {
        Security.addProvider(DeleteCardTest.DeviceKeyStore)
        // Started directly from an empty intent, without the launcher or the banner.
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        session.waitFor { activity.binding.rvSavedCards.childCount == 1 && activity.binding.rvExpiredCards.childCount == 1 }
        activity.binding.rvExpiredCards.getChildAt(0).findViewById<TextView>(R.id.tvDelete).performClick()
        session.waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<Button>(R.id.btnPositive).performClick()
        session.waitFor { activity.expiredCardsAdapter!!.itemCount == 0 }

        // The saved card is still listed, so the "no saved cards" text stays hidden.
        assertEquals(View.GONE, activity.binding.tvEmpty.visibility)
        // The saved-cards list still has its one row after the expired card is gone.
        assertEquals(1, activity.binding.rvSavedCards.childCount)
    }
}
