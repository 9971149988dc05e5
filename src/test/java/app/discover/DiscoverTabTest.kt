/*
 * Runs the home screen from launch against a StubServer, starts a new one in each test and stops
 * it in a finally block. Each test launches through StartDriver and picks a place with
 * LocationChoice, which the feed needs. It switches tabs through the bottom navigation bar and
 * calls StartDriver.settle() after each action so the loads behind it finish. Results are read
 * either as text from ScreenPrinter.describe or from the adapters' models through the private
 * helpers near the end. Some tests change the shared app config or the stub's data before launch
 * and undo the config in finally.
 */
package app.discover

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import androidx.recyclerview.widget.RecyclerView
import app.browse.SortBottomSheet
import app.browse.item.SearchResultItem
import app.discover.bucket.DiscoverStoreView
import app.discover.bucket.EmptyFavoriteView
import com.app.tgtg.model.remote.item.response.Item
import app.filters.FiltersBottomSheetFragment
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import discover.view.DiscoverListAdapter
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikepenz.fastadapter.FastAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routing.HomeNavigation
import start.ScreenPrinter
import start.LocationChoice
import start.StartDriver
import stubs.server.StubServer

/**
 * From the launcher to the Discover tab: the feed lists the stub server's buckets and items, and an
 * item opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {

    /**
     * Setting selectedItemId selects the tab just as a tap would, and settle lets the new tab
     * finish loading before the caller looks at it.
     */
    private fun tab(home: AppCompatActivity, id: Int) {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = id
        StartDriver.settle()
    }

    @Test
    fun discoverTabListsTheStubsBucketsAroundThePickedPlaceAndOpensAnItem() {
        val stub = StubServer(0).start()
        try {
            StartDriver.online()
            val home = StartDriver.launch(stub) as AppCompatActivity
            // No location chosen yet: the error view says so, and there is no feed.
            tab(home, R.id.item_discover)
            // The description is also the assertion message, so a failure prints the whole screen.
            val empty = ScreenPrinter.describe(home)
            assertTrue(empty, empty.contains("'${home.getString(R.string.discover_location_card_text)}'"))

            // The place is picked while on the Browse tab, then Discover is opened again so the
            // feed loads around it.
            tab(home, R.id.item_browse)
            LocationChoice.pick(home)
            tab(home, R.id.item_discover)
            // The feed lays out only the rows on screen, so the second bucket needs a scroll
            // before describe can see it.
            scrollToSecondBucket(home)
            val screen = ScreenPrinter.describe(home)
            assertTrue(screen, screen.contains("'Harbour Street, Oldtown'") && screen.contains("'Near you'") &&
                screen.contains("'Bakery bag'") && screen.contains("'Corner Bakery - Harbour'"))

            // The buckets' items are the discover store cards; a card opens its item's page.
            card(home, "Bakery bag").performClick()
            // nextStartedActivity takes the most recent start intent off the shadow application's
            // queue, so the click's effect is read straight away.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", started.component!!.className)
            assertEquals("i-1", started.getStringExtra("item_id"))

            tab(home, R.id.item_browse)
            // The place picked earlier also shows on the Browse tab.
            assertTrue(ScreenPrinter.describe(home).contains("'Harbour Street, Oldtown'"))
            // A place far from the stub's stores: the feed asks around it and nothing is near.
            LocationChoice.pick(home, "market")
            tab(home, R.id.item_discover)
            // bucketItems reads the adapter's model, so this passes only if a NearBy bucket exists
            // and holds no items; single throws if the bucket is missing.
            assertEquals(emptyList<String?>(), bucketItems(home, "NearBy"))
        } finally {
            stub.stop()
        }
    }

    @Test
    fun withThePermissionGrantedYourLocationHeadsTheTabsAndTheFeedLoadsAroundTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        // Permission, an enabled GPS provider and a last known fix are all set before launch, so
        // the app can find the device's place at start without a LocationChoice.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val system = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(system).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
            android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 55.68; longitude = 12.57 })
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            // The device's location already heads the screen before any tab is chosen.
            assertTrue(ScreenPrinter.describe(home).contains("'Your location'"))
            tab(home, R.id.item_discover)
            scrollToSecondBucket(home)
            val screen = ScreenPrinter.describe(home)
            assertTrue(screen, screen.contains("'Your location'") && screen.contains("'Near you'"))
            // The NearBy bucket around the device's fix contains the vegetable bag.
            assertTrue(bucketItems(home, "NearBy").contains("Vegetable bag"))
        } finally {
            stub.stop()
        }
    }

    /** Scrolls the feed past its first bucket, as a user does to see the next one. */
    private fun scrollToSecondBucket(home: AppCompatActivity) {
        val feed = home.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        // Scrolling by the first laid-out row's height moves the next row up to the top of the
        // list.
        feed.scrollBy(0, feed.getChildAt(0).height)
        StartDriver.settle()
    }

    /** The item names the search results list shows, in order. */
    private fun results(home: AppCompatActivity): List<String> {
        // The adapter is read instead of the views, so rows that are off screen count too.
        val adapter = home.findViewById<RecyclerView>(R.id.rvListItems).adapter as FastAdapter<*>
        // mapNotNull drops every row that is not a SearchResultItem or has no name, and keeps the
        // others in adapter order.
        return (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? SearchResultItem)?.item?.information?.name }
    }

    @Test
    fun searchFromDiscoverListsTheMatchesSortsThemAndShowsTheEmptyState() {
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            LocationChoice.pick(home)
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
            StartDriver.settle()

            val box = home.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView).searchBox
            // Sets the text and then sends the search action, as pressing the keyboard's search
            // key does.
            box.setText("bag")
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            StartDriver.settle()
            // Matching on the text gives both bags, in the order the server returned them.
            assertEquals(listOf("Bakery bag", "Vegetable bag"), results(home))

            // The sort sheet's price order comes from the server: the cheaper bag first.
            home.findViewById<View>(R.id.sortBox).performClick()
            StartDriver.settle()
            // The sort sheet is found by its fragment tag once settle has shown it.
            val sheet = home.supportFragmentManager.findFragmentByTag("SortBottomSheet") as SortBottomSheet
            // The sheet's root is a LinearLayout whose children are all TextViews, and first
            // throws if no row reads Price.
            val rows = sheet.view as LinearLayout
            (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "Price" }.performClick()
            StartDriver.settle()
            assertEquals(listOf("Vegetable bag", "Bakery bag"), results(home))
            // The sort label now shows the chosen order.
            assertEquals("Price", home.findViewById<TextView>(R.id.tvSortType).text.toString())

            box.setText("no such food")
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            StartDriver.settle()
            // A search with no matches empties the list, and the empty state text appears in its
            // place.
            assertEquals(emptyList<String>(), results(home))
            assertTrue(ScreenPrinter.describe(home).contains("'No stores found'"))
        } finally {
            stub.stop()
        }
    }

    @Test
    fun discoverShowsThePanicAndVerifyEmailBannersAndTheReferralWelcomeDialog() {
        val stub = StubServer(0).start()
        // The config is one shared object, so the values set here are reset in finally to keep
        // them from reaching later tests.
        val config = core.AppConfigHolder.config
        try {
            // Both values are set before launch, so the first Discover load sees them.
            config.userConfig.panicMessage = "Pickups are paused today"
            config.unverifiedEmail = true
            val home = StartDriver.launch(stub) as AppCompatActivity
            LocationChoice.pick(home)
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
            StartDriver.settle()
            val screen = ScreenPrinter.describe(home)
            assertTrue(screen, screen.contains("'Pickups are paused today'") && screen.contains("'Please verify your email address'"))

            // The seed user's referral awaits an answer: the welcome dialog opens with its first-round texts.
            val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()
            assertEquals("A gift from your friend", dialog.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
            dialog.findViewById<View>(R.id.btnDialogPositive).performClick()
            // The positive button closes the dialog.
            assertTrue(!dialog.isShowing)
            // The answer accepts the referral on the server, and the dialog does not open again on the next visit.
            StartDriver.settle()
            val users = (home.application as com.app.tgtg.MainApplication).appComponent.userRepositoryProvider.get()
            // The acceptance state is read back from the user held by the repository.
            assertEquals("ACCEPTED", users.user.mobileUserReferral!!.userReferralAcceptanceState)
            tab(home, R.id.item_browse)
            tab(home, R.id.item_discover)
            // The latest dialog is still the same object, so the second visit opened no new one.
            assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() === dialog)
        } finally {
            config.userConfig.panicMessage = null
            config.unverifiedEmail = false
            stub.stop()
        }
    }

    @Test
    fun anAcceptedReferralWithItsCouponClaimedShowsTheClaimedDialog() {
        val stub = StubServer(0).start()
        try {
            val home = StartDriver.launch(stub) as AppCompatActivity
            // The friend accepted and the only coupon is claimed: the server keeps it and answers the user back.
            val users = (home.application as com.app.tgtg.MainApplication).appComponent.userRepositoryProvider.get()
            // An accepted referral whose only coupon is in state CLAIMED.
            val claimed = MobileUserReferral("ACCEPTED", 0, listOf(UserReferralCoupon("FRIEND-1", CouponCodeState.CLAIMED)))
            // runBlocking waits until the server has stored the change before the feed loads, and
            // getOrThrow fails the test if the update fails.
            kotlinx.coroutines.runBlocking { users.updateUser(users.getUser().copy(mobileUserReferral = claimed)).getOrThrow() }
            LocationChoice.pick(home)
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
            StartDriver.settle()

            val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()
            assertEquals(home.getString(R.string.user_referral_claimed_dialog_header),
                dialog.findViewById<TextView>(R.id.tvNoVoucherHeader).text.toString())
            // Closing through the close icon also dismisses the dialog.
            dialog.findViewById<View>(R.id.ivDialogClose).performClick()
            assertTrue(!dialog.isShowing)
            // Seen once: the next visit opens no dialog.
            tab(home, R.id.item_browse)
            tab(home, R.id.item_discover)
            // The latest dialog is still the same object, so the second visit opened no new one.
            assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() === dialog)
        } finally {
            stub.stop()
        }
    }

    /** Launches the home screen against [stub] and opens the Discover tab. */
    private fun discover(stub: StubServer): AppCompatActivity {
        val home = StartDriver.launch(stub) as AppCompatActivity
        LocationChoice.pick(home)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_discover
        // After this the Discover tab has loaded its feed around the picked place.
        StartDriver.settle()
        return home
    }

    /** The first view of [view]'s tree that matches [test]. */
    private fun find(view: View, test: (View) -> Boolean): View? {
        // Searches depth first, parent before children, and returns the first match.
        if (test(view)) return view
        // The loop returns as soon as any subtree finds a match; later siblings are not visited.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** How many views of [view]'s tree match [test]. */
    private fun count(view: View, test: (View) -> Boolean): Int = (if (test(view)) 1 else 0) +
        if (view is android.view.ViewGroup) (0 until view.childCount).sumOf { count(view.getChildAt(it), test) } else 0

    /** The feed's first store card that shows [name]. */
    private fun card(home: AppCompatActivity, name: String) =
        find(home.window.decorView) { it is DiscoverStoreView && (it.getItem() as Item).information.name == name } as DiscoverStoreView

    /**
     * single fails unless exactly one FragmentDiscover is attached to the activity's fragment
     * manager.
     */
    private fun discoverFragment(home: AppCompatActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<FragmentDiscover>().single()

    @Test
    fun aFilterChosenOnTheSheetFromTheSearchNarrowsTheResults() {
        val stub = StubServer(0).start()
        try {
            val home = discover(stub)
            val box = home.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView).searchBox
            box.setText("bag")
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            StartDriver.settle()
            assertEquals(listOf("Bakery bag", "Vegetable bag"), results(home))

            // The search results open the filters sheet (SearchAction 1); vegan leaves one bag.
            val search = discoverFragment(home).childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment
            // The action runs at once, and settle lets the sheet it opens appear before the lookup
            // by tag.
            SearchAction(search, 1).invoke()
            StartDriver.settle()
            val sheet = home.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as FiltersBottomSheetFragment
            // Choosing a filter and then pressing apply sends the filtered search again.
            sheet.requireView().findViewById<View>(R.id.filterButtonThree).performClick()
            sheet.requireView().findViewById<View>(R.id.applyButton).performClick()
            StartDriver.settle()
            assertEquals(listOf("Vegetable bag"), results(home))
        } finally {
            stub.stop()
        }
    }

    /** The names of the items in the feed's bucket [fillerType]. */
    private fun bucketItems(home: AppCompatActivity, fillerType: String): List<String?> {
        val adapter = home.findViewById<RecyclerView>(R.id.bucketListRecyclerView).adapter as DiscoverListAdapter
        // Only DiscoverBucket entries of the adapter count, and single throws if no bucket, or
        // more than one, has this fillerType.
        val bucket = adapter.items.filterIsInstance<DiscoverBucket>().single { it.fillerType == fillerType }
        // A bucket whose items are null gives an empty list, and items with no name show up as
        // null.
        return bucket.items.orEmpty().map { it.information.name }
    }

    @Test
    fun aCardsHeartReachesTheServerAndAnEmptyFavouritesBucketShowsItsPlaceholders() {
        val stub = StubServer(0).start()
        try {
            val home = discover(stub)
            // The seeded Favorites bucket holds only the bakery bag.
            assertEquals(listOf("Bakery bag"), bucketItems(home, "Favorites"))
            val heart = card(home, "Bakery bag").binding.favIcon
            // The heart comes from the card's own binding, so the test acts on the card it found.
            assertTrue(heart.isFavorite)
            heart.performClick()
            StartDriver.settle()
            // Once settled, the same heart shows the item as no longer a favourite.
            assertEquals(false, heart.isFavorite)

            // The feed, loaded again from the server, has no favourites left: two placeholder cards.
            discoverFragment(home).refresh()
            StartDriver.settle()
            assertEquals(emptyList<String>(), bucketItems(home, "Favorites"))
            // Placeholders are counted over the whole window, so the count covers every
            // EmptyFavoriteView that is attached.
            assertEquals(2, count(home.window.decorView) { it is EmptyFavoriteView })
        } finally {
            stub.stop()
        }
    }

    @Test
    fun aFavouriteDeliveryBoxsCardShowsHowManyWereSoldToday() {
        val stub = StubServer(0).start()
        try {
            val home = discover(stub)
            // The favourite is set straight through the API service, so the UI plays no part, and
            // then the feed is reloaded to pick it up.
            val api = (home.application as com.app.tgtg.MainApplication).appComponent.apiService.get()
            kotlinx.coroutines.runBlocking {
                api.setFavorite("i-4", com.app.tgtg.model.remote.item.requests.SetFavoriteRequest(true)).getOrThrow()
            }
            discoverFragment(home).refresh()
            StartDriver.settle()
            val box = card(home, "Pantry box").binding
            // isShown is true only if the stock layout and all its ancestors are visible and
            // attached.
            assertTrue(box.stockLayout.isShown)
            assertEquals("12 sold today", box.tvStatus.text.toString())
        } finally {
            stub.stop()
        }
    }

    @Test
    fun theHowItWorksCardOpensTheExplainer() {
        val stub = StubServer(0).start()
        try {
            // The card is added to the stub before launch, so the first feed load already includes
            // it.
            stub.addDiscoverCard("HOW_IT_WORKS", "HowItWorks", "New here? See how it works")
            val home = discover(stub)
            // The !! fails the test if no such card is on screen.
            val card = find(home.window.decorView) { it is discover.view.HowDoesItWorkCard }!!
            assertEquals("New here? See how it works", card.findViewById<TextView>(R.id.tvTitle).text.toString())
            card.performClick()
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals("com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity", started.component!!.className)
            // Defaulting to true means a false result shows the extra is present and set to false.
            assertEquals(false, started.getBooleanExtra("IS_FROM_SIGN_UP", true))
        } finally {
            stub.stop()
        }
    }
}
