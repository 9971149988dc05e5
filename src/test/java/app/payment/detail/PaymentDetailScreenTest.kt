package app.payment.detail

import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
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
import java.security.Security

/** The payment methods screen against the stub server: its saved card, and deleting it after the confirmation. */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailScreenTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun savedCardIsListedAndDeletingItRemovesItOnTheServer() {
        Security.addProvider(DeleteCardTest.DeviceKeyStore)
        val component = session.component
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        session.waitFor { activity.binding.rvSavedCards.childCount == 1 }
        val row = activity.binding.rvSavedCards.getChildAt(0)
        assertEquals("•••• 1111", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(1, activity.binding.rvExpiredCards.childCount)

        row.findViewById<TextView>(R.id.tvDelete).performClick()
        session.waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<Button>(R.id.btnPositive).performClick()
        session.waitFor { activity.savedCardsAdapter!!.itemCount == 0 }

        assertEquals(R.string.payment_detail_no_saved_cards.let(activity::getString), activity.binding.tvEmpty.text.toString())
        val left = runBlocking { component.apiServiceProvider.get().getPaymentMethods(PaymentMethodsRequest(arrayListOf())).getOrThrow() }
        assertEquals(listOf("card-2", null), left.paymentMethods!!.map { it.identifier })
    }
}
