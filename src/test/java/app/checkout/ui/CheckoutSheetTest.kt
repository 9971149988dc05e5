package app.checkout.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.CheckoutRepository
import app.checkout.PaymentCardStore
import app.checkout.overview.PaymentErrorDialog
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import rm.ContentNavigator
import stubs.server.StubServer
import java.time.Duration

/** The embedded checkout sheet as the item page opens it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CheckoutSheetTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }
    private val userRepository = component.userRepositoryProvider.get()
    private val apiService = component.apiServiceProvider.get()

    @After
    fun tearDown() {
        stub.stop()
    }

    /** Waits on the main looper (and the network) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** An activity whose view model store already holds the checkout view model, with the sheet for item i-1 open. */
    private fun openSheet(): Pair<AppCompatActivity, CheckoutFragment> {
        runBlocking { userRepository.loginWithToken("stub-login-token").getOrThrow() }
        val item = runBlocking { component.itemRepositoryProvider.get().getItem("i-1")!! }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EmbeddedCheckoutViewModel(
                SavedStateHandle(), userRepository, component.eventTrackingManagerProvider.get(),
                CheckoutRepository(PaymentCardStore(app), apiService, userRepository)
            ) as T
        })[EmbeddedCheckoutViewModel::class.java]
        controller.setup()
        val sheet = ContentNavigator.newEmbeddedCheckout(item, "Favorites", "adyencheckout://com.app.tgtg.itemview")
        sheet.show(activity.supportFragmentManager, "CHECKOUT")
        waitFor { sheet.binding?.btnBuy?.isEnabled == true }
        sheet.binding!!.btnAllergensPositive.performClick()
        waitFor { sheet.currentPage == 1 }
        return activity to sheet
    }

    private fun priceLines(sheet: CheckoutFragment): List<String> {
        val list = sheet.binding!!.priceParts
        waitFor { list.childCount > 0 }
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.tvLabel).text.toString() + " " + row.findViewById<TextView>(R.id.tvAmount).text
        }
    }

    @Test
    fun quantityTwoPricesTwoBags() {
        val (_, sheet) = openSheet()
        assertEquals("Pay with 1111", sheet.binding!!.btnBuy.text.toString())
        sheet.binding!!.ivIncreaseQuantity.performClick()
        assertEquals("2", sheet.binding!!.tvSelectedQuantity.text.toString())
        // The stub's item i-1 costs 39.00 DKK.
        val lines = priceLines(sheet)
        assertEquals(2, lines.size)
        assertTrue(lines[0], lines[0].startsWith("Subtotal") && lines[0].endsWith("78.00"))
        assertTrue(lines[1], lines[1].startsWith("Total") && lines[1].endsWith("78.00"))
        // The stepper stops at the 4 bags left.
        repeat(3) { sheet.binding!!.ivIncreaseQuantity.performClick() }
        assertEquals("4", sheet.binding!!.tvSelectedQuantity.text.toString())
        assertTrue(!sheet.binding!!.ivIncreaseQuantity.isClickable)
    }

    @Test
    fun declinedPaymentShowsTheErrorAndReleasesTheBag() {
        val (activity, sheet) = openSheet()
        sheet.binding!!.btnBuy.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("error_view") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("error_view") as PaymentErrorDialog
        waitFor { dialog.view != null }
        assertEquals("Payment declined", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        // The reservation is released: the cancel call's answer arrives, and the bag is for sale again.
        val viewModel = ViewModelProvider(activity)[EmbeddedCheckoutViewModel::class.java]
        waitFor { viewModel.errorEvent.value != null }
        assertEquals(4, runBlocking { apiService.getItem("i-1").getOrThrow().itemsAvailable })
    }

    @Test
    fun paidPaymentOpensThePostPurchaseScreens() {
        stub.setPaid(true)
        val (activity, sheet) = openSheet()
        sheet.binding!!.btnBuy.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, next.component!!.className)
        val order = runBlocking { apiService.getOrder(next.getStringExtra("RECEIPT_ID")!!).getOrThrow() }
        assertEquals("i-1", order.itemId)
        assertNotNull(order.paymentMethodDisplayName)
        assertEquals(3, runBlocking { apiService.getItem("i-1").getOrThrow().itemsAvailable })
    }
}
