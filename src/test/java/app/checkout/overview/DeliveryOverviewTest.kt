/*
 * Drives the whole delivery checkout under Robolectric against a StubServer that each test
 * instance starts and tearDown stops. Views are found by their visible text or by fragment tags.
 * Waiting is done by advancing the main looper in steps until a condition holds. Each page is
 * built from the intent the previous one started, because Robolectric only records started
 * activities.
 */
package app.checkout.overview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.checkout.ui.CheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartDriver
import stubs.server.StubServer
import java.time.Duration

/**
 * A delivery item from the manufacturer tab: the checkout sheet's continue opens the address step, a checked address
 * opens the order overview with that address and the price, and its buy button pays (declined by the stub).
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryOverviewTest {
    private val stub = StubServer(0).start()

    @After
    fun tearDown() = stub.stop()

    /**
     * Runs at most 1500 rounds. Each round advances looper time by 50 ms, then sleeps 20 ms of
     * real time so background calls to the stub can answer. That is about 30 s of sleeping before
     * the test fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Depth-first search, children in order, for the first TextView whose text equals text
     * exactly. Returns null when none matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Collects the texts of visible TextViews, including buttons, in tree order. Only each
     * TextView's own visibility is checked, so one inside a hidden group is still collected.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun deliveryItemThroughTheAddressToTheOverviewAndADeclinedPayment() {
        val home = StartDriver.launch(stub) as AppCompatActivity
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_manufacturer
        StartDriver.settle()
        var card = find(home.window.decorView, "Pantry box")!!
        // Climbs from the matched text to the nearest ancestor with a click listener, which is the
        // card that is clicked.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        // The click only records the intent. The item page is built from it below, after checking
        // that it carries the pantry box's id, i-4.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("i-4", opened.getStringExtra("item_id"))

        val page = Robolectric.buildActivity(ItemViewActivity::class.java, opened).setup().get()
        waitFor { page.findViewById<View>(R.id.btnPositive).isEnabled }
        page.findViewById<View>(R.id.btnPositive).performClick()
        // The sheet's binding can still be null when the CHECKOUT fragment is first found, hence
        // the nullable chain. Accepting the allergens notice moves the sheet to page 1, where buy
        // leads to the address step.
        waitFor { (page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutFragment?)?.binding?.btnBuy?.isEnabled == true }
        val sheet = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutFragment
        sheet.binding!!.btnAllergensPositive.performClick()
        waitFor { sheet.currentPage == 1 }
        sheet.binding!!.btnBuy.performClick()

        // The address step is a LocationPickerFragment tagged DELIVERY_ADDRESS. Its view must
        // exist before the form fields can be found.
        waitFor { page.supportFragmentManager.findFragmentByTag("DELIVERY_ADDRESS")?.view != null }
        val picker = page.supportFragmentManager.findFragmentByTag("DELIVERY_ADDRESS") as LocationPickerFragment
        val form = picker.requireView()
        // Sets the text of one form field by id.
        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        type(R.id.addressName, "Ann Larsen")
        type(R.id.addressLine1, "Harbour Street 3")
        type(R.id.addressEmail, "ann@example.test")
        form.findViewById<View>(R.id.addressContinue).performClick()
        // Without postal code and city the server refuses the address.
        waitFor { form.findViewById<View>(R.id.addressError).visibility == View.VISIBLE }
        // The error text names only the postal code, although the city is missing too.
        assertEquals("The address has no postal code.", form.findViewById<TextView>(R.id.addressError).text.toString())

        type(R.id.addressPostalCode, "2100")
        type(R.id.addressCity, "Harbourtown")
        form.findViewById<View>(R.id.addressContinue).performClick()
        // With both fields filled, continue puts the order overview into the picker's own
        // fragment_container, so it is found in the child fragment manager.
        waitFor { picker.childFragmentManager.findFragmentById(R.id.fragment_container)?.view != null }
        val overview = picker.childFragmentManager.findFragmentById(R.id.fragment_container) as CheckoutOverviewFragment
        val shown = texts(overview.requireView())
        // Checks presence, not order, and prints the whole list on failure. The postal line is
        // matched by prefix because more text follows the city after a comma.
        assertTrue(shown.toString(), listOf("Pantry box", "Ann Larsen", "Harbour Street 3", "ann@example.test", "DKK99.00")
            .all { it in shown } && shown.any { it.startsWith("2100 Harbourtown, ") })
        assertEquals("Pay with 1111", overview.binding.btnBuy.text.toString())

        overview.binding.btnBuy.performClick()
        // Showing a dialog fragment is asynchronous, so the test waits for the error_view tag
        // first and then for the dialog's view before reading its title.
        waitFor { page.supportFragmentManager.findFragmentByTag("error_view") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("error_view") as PaymentErrorDialog
        waitFor { dialog.view != null }
        assertEquals("Payment declined", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
    }
}
