/*
 * Opens the item page's embedded checkout sheet from the home screen and checks three outcomes
 * against a StubServer: the quantity stepper and price rows, a declined payment that releases the
 * reserved bag, and a paid order that walks the post-purchase steps back home. Each test instance
 * starts its own stub and stores it as currentServer in the TGTGas.PREF preferences. Every test
 * reaches the sheet through openSheet. Stock, orders and user fields are then read back from the
 * stub through the component's API service.
 */
package app.checkout.ui

import android.widget.TextView
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.settings.AppSettings
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertNull
import start.ScreenPrinter
import start.LocationChoice
import start.StartDriver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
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
import stubs.server.StubServer
import java.time.Duration

/** The embedded checkout sheet as the item page opens it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CheckoutSheetTest {
    /**
     * Made per test instance, so each test has its own stub. tearDown stops it.
     */
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The also block runs as the component is read, and commit writes synchronously, so the stub
     * is the current server before any screen is launched.
     */
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }
    /**
     * Both come from the same component the screens use. They prepare the user and read back
     * server state.
     */
    private val userRepository = component.userRepositoryProvider.get()
    private val apiService = component.apiServiceProvider.get()

    @After
    fun tearDown() {
        stub.stop()
    }

    /** Waits on the main looper (and the network) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // At most 1500 rounds of 50 ms looper time plus a 20 ms real sleep, which is about 30 s of
        // sleeping, before the test fails.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * From the launcher: the discover tab's first item (i-1) opens its page, whose buy button opens the checkout
     * sheet; the allergens notice is accepted.
     */
    private fun openSheet(): Pair<AppCompatActivity, CheckoutFragment> {
        val home = StartDriver.launch(stub) as AppCompatActivity
        LocationChoice.pick(home)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
        StartDriver.settle()
        StartDriver.online()
        // Depth-first search for the first DiscoverStoreView on screen. The next assertion checks
        // that clicking it opens item i-1.
        fun card(v: View): View? = if (v is app.discover.bucket.DiscoverStoreView) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
        card(home.window.decorView)!!.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("i-1", opened.getStringExtra("item_id"))
        // Robolectric only records the started intent, so the item page is built and set up from
        // it directly.
        val page = Robolectric.buildActivity(ItemViewActivity::class.java, opened).setup().get()
        waitFor { page.findViewById<View>(R.id.btnPositive).isEnabled }
        page.findViewById<View>(R.id.btnPositive).performClick()
        // The CHECKOUT fragment's binding may still be null when it is first found, hence the
        // nullable chain inside the wait.
        waitFor { (page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutFragment?)?.binding?.btnBuy?.isEnabled == true }
        val sheet = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutFragment
        // Accepting the allergens notice moves the sheet to page 1, where the quantity and buy
        // controls are used.
        sheet.binding!!.btnAllergensPositive.performClick()
        waitFor { sheet.currentPage == 1 }
        return page to sheet
    }

    /**
     * Reads the rendered price rows, in display order, as "label amount" strings. It first waits
     * until at least one row exists.
     */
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
        // Only two rows are shown, subtotal and total. With 2 × 39.00 both end in 78.00, and the
        // currency part is not checked.
        assertEquals(2, lines.size)
        assertTrue(lines[0], lines[0].startsWith("Subtotal") && lines[0].endsWith("78.00"))
        assertTrue(lines[1], lines[1].startsWith("Total") && lines[1].endsWith("78.00"))
        // The stepper stops at the 4 bags left.
        repeat(3) { sheet.binding!!.ivIncreaseQuantity.performClick() }
        // Three more presses from 2 would reach 5, but the count stays at 4 and the plus control
        // is no longer clickable.
        assertEquals("4", sheet.binding!!.tvSelectedQuantity.text.toString())
        assertTrue(!sheet.binding!!.ivIncreaseQuantity.isClickable)
    }

    @Test
    fun declinedPaymentShowsTheErrorAndReleasesTheBag() {
        val (activity, sheet) = openSheet()
        // Without setPaid(true) the stub declines the payment, which this test relies on.
        sheet.binding!!.btnBuy.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("error_view") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("error_view") as PaymentErrorDialog
        waitFor { dialog.view != null }
        assertEquals("Payment declined", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        // The reservation is released: the cancel call's answer arrives, and the bag is for sale again.
        val viewModel = ViewModelProvider(activity)[EmbeddedCheckoutViewModel::class.java]
        waitFor { viewModel.errorEvent.value != null }
        // Back to 4, the stepper's limit in the first test, so no bag stays reserved after the
        // decline.
        assertEquals(4, runBlocking { apiService.getItem("i-1").getOrThrow().itemsAvailable })
    }

    @Test
    fun paidPaymentGoesThroughThePostPurchaseScreensToHome() {
        // Set before the sheet is opened so that the payment below is accepted.
        stub.setPaid(true)
        val (page, sheet) = openSheet()
        // The user has no phone number and notifications are off: the steps ask for notifications, then the number.
        userRepository.storeUser(userRepository.getUser().copy(phoneNumber = null))
        runBlocking { apiService.updateUser(userRepository.getUser().copy(wantsPushNotifications = true)) }
        // Robolectric's notification manager reports notifications as disabled, the state the
        // post-purchase steps react to.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        sheet.binding!!.btnBuy.performClick()
        // peek leaves the intent queued, so nextStartedActivity can still take it on the next
        // line.
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, next.component!!.className)
        // The RECEIPT_ID extra names the order on the stub. It must be for i-1, carry a payment
        // method name, and have taken one bag, leaving 3 of 4.
        val order = runBlocking { apiService.getOrder(next.getStringExtra("RECEIPT_ID")!!).getOrThrow() }
        assertEquals("i-1", order.itemId)
        assertNotNull(order.paymentMethodDisplayName)
        assertEquals(3, runBlocking { apiService.getItem("i-1").getOrThrow().itemsAvailable })

        // The success screen, and no loading popup left over it once it is up.
        val post = Robolectric.buildActivity(PostPurchaseActivity::class.java, next).setup().get()
        // The post-purchase screens are a navigation graph hosted in fragment_container, so each
        // step is checked by the controller's current destination.
        val host = post.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val nav = host.navController
        assertEquals(R.id.purchaseSuccessFragment, nav.currentDestination?.id)
        // 1.5 s of looper time passes before checking that the success fragment holds no child
        // tagged with PostPurchaseActivity's simple name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val success = host.childFragmentManager.primaryNavigationFragment!!
        assertNull(success.childFragmentManager.findFragmentByTag(PostPurchaseActivity::class.java.simpleName))

        post.findViewById<Button>(R.id.btnPositive).performClick()
        // The success screen's positive button leads to the notification explanation, which is
        // recognised by its button text.
        waitFor { post.findViewById<Button>(R.id.btnPositive).text == post.getString(R.string.notification_explanation_positive_button) }
        // The system's permission dialog: denied, the step stays (never to be asked again).
        post.findViewById<Button>(R.id.btnPositive).performClick()
        // Robolectric records the permission request as a started activity with the
        // request-permissions action. The request is then answered by hand with a denial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(post).nextStartedActivity.action)
        val request = shadowOf(post).lastRequestedPermission
        post.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.notificationExplanationFragment, nav.currentDestination?.id)
        // The denial is kept as notificationPermissionPermanentlyDenied in the app settings. The
        // wait covers the server call that turns the user's push wish off.
        assertTrue(AppSettings.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false))
        waitFor { !runBlocking { apiService.getUser().getOrThrow().wantsPushNotifications } }
        // Allowed (in the system's settings), the step's button goes on to the next steps.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        post.findViewById<Button>(R.id.btnPositive).performClick()
        // (Robolectric's notifications stay off, so the phone steps come next.)
        waitFor { nav.currentDestination?.id == R.id.phoneExplanationFragment }
        // Once the permission is granted, the push wish is set back on the server, and the test
        // waits for that call too.
        waitFor { runBlocking { apiService.getUser().getOrThrow().wantsPushNotifications } }
        post.findViewById<Button>(R.id.headerView).performClick()
        // The prompt counts as shown once it is the destination and its button can be found.
        waitFor { nav.currentDestination?.id == R.id.phonePromptFragment && post.findViewById<Button>(R.id.button) != null }

        // An empty number is refused with the prompt's error.
        post.findViewById<Button>(R.id.button).performClick()
        // The error counts as shown only when its alpha reaches 1. The destination must still be
        // the prompt.
        waitFor { post.findViewById<View>(R.id.errorView).alpha == 1f }
        assertEquals(R.id.phonePromptFragment, nav.currentDestination?.id)

        // Once the prompt is in, its number field takes focus and typing.
        waitFor { post.findViewById<EditText>(R.id.firstInput).isFocusable }
        // Focus is asserted only after the field becomes focusable. An 8-digit number is then
        // submitted and must reach the server as the user's phone number.
        assertTrue(post.findViewById<EditText>(R.id.firstInput).hasFocus())
        post.findViewById<EditText>(R.id.firstInput).setText("12345678")
        post.findViewById<Button>(R.id.button).performClick()
        // Saving the number ends the steps by starting another activity, checked below to be
        // MainActivity.
        waitFor { shadowOf(post).peekNextStartedActivity() != null }
        assertEquals("12345678", runBlocking { apiService.getUser().getOrThrow().phoneNumber })

        // Home, on the discover tab, where the bought bag is one fewer.
        val end = shadowOf(post).nextStartedActivity
        assertEquals(MainActivity::class.java.name, end.component!!.className)
        // The main activity is built from that intent. After settling, its bottom bar must be on
        // the discover tab.
        val home = Robolectric.buildActivity(MainActivity::class.java, end).setup().get()
        StartDriver.settle()
        assertEquals(R.id.item_discover, home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId)
        val screen = ScreenPrinter.describe(home)
        // The printed screen must show the bag's title with 3 left, one fewer than the 4 before
        // the purchase.
        assertTrue(screen, screen.contains("'Bakery bag'") && screen.contains("'3 left'"))
    }
}
