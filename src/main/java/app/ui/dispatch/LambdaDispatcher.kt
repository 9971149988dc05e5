/*
 * Bundles many unrelated one-argument callbacks into a single Function1 whose caseId picks the
 * body, with target and payload carrying the values each body needs. invoke is the entry point: it
 * runs some cases inline, routes inset cases 9, 10, 25 and 27 to applyInsets, and sends the listed
 * click cases, plus any id it does not list, to onClick. onClick's own fallback fills an order tip
 * field, and applyInsets's fallback pads the Me page, so ids with no branch of their own land in
 * those fallbacks. Each case casts target, payload and the argument to the types it expects, so a
 * mismatched id or value throws ClassCastException.
 */
package app.ui.dispatch

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.CancellationSignal
import android.text.Editable
import android.view.View
import android.webkit.URLUtil
import android.widget.PopupWindow
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import com.app.tgtg.model.remote.voucher.Voucher
import com.google.android.material.textfield.TextInputEditText
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap
import app.browse.item.BrowseItemDelegate
import app.browse.item.ItemViewHolder
import app.browse.list.MultipleStoreItemView
import app.browse.list.SingleStoreItemView
import app.checkout.ui.ViewLayoutListener
import app.collections.CollectionUtils
import app.databinding.AddressBinding
import app.databinding.LoyaltyStampBinding
import app.discover.FragmentDiscover as DiscoverFragment
import app.discover.SearchAction
import app.discover.SearchFragment
import app.discover.adapter.AdapterItem
import app.discover.adapter.QuickTipItem
import app.discover.empty.AreaEmptyState
import app.discover.empty.DefaultEmptyState
import app.discover.empty.LocationEmptyState
import app.discover.item.FavoritesFragment
import app.discover.state.ResultsState
import app.helpcenter.HelpCenterUiState
import app.itemview.ItemViewClickListener
import app.itemview.ViewAction
import app.mepage.MePageFragment
import app.navigation.ListenerHolder
import app.settings.UserSettings
import app.ui.update.AppUpdateActivity
import app.ui.update.Margins
import app.utils.AppUtils
import app.vouchers.VoucherHolder
import app.web.WebViewLauncher
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * One-argument function shared by several click, insets and callback handlers.
 * [caseId] selects the body; [target] and [payload] hold the captured values.
 */
class LambdaDispatcher(
    val target: Any?,
    val caseId: Int,
    val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Returns Unit unless a case returns earlier: case 0 returns the built string, case 1 returns
     * the value built after repositioning the popup, and case 13 returns whatever the wrapped
     * callback returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Copied into locals once so that every branch reads the same captured values.
        val t = target
        val pl = payload
        when (caseId) {
            // Builds a one-line label for one entry of a list; entries equal by reference to
            // target get a " > " marker and all others get three spaces, so the columns stay
            // aligned.
            0 -> {
                val command = p1 as b2.g_2
                return buildString {
                    append(if (t === command) " > " else "   ")
                    // For the two types with custom labels only the length of a nested value and a
                    // second field are printed; the other known types use their own toString, and
                    // an unlisted type falls back to its class name or a fixed placeholder for
                    // anonymous classes.
                    append(
                        when (command) {
                            is b2.c_2 ->
                                "CommitTextCommand(text.length=" +
                                    "${command.a.b.length}, newCursorPosition=${command.b})"

                            is b2.e0_2 ->
                                "SetComposingTextCommand(text.length=" +
                                    "${command.a.b.length}, newCursorPosition=${command.b})"

                            is b2.d0_2 -> command.toString()
                            is b2.e_2 -> command.toString()
                            is b2.f_2 -> command.toString()
                            is b2.f0_2 -> command.toString()
                            is b2.k_2 -> command.toString()
                            is b2.d_2 -> command.toString()

                            else -> "Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}"
                        },
                    )
                }
            }
            // Gives the popup a new position provider from the payload before calling n() on it.
            1 -> {
                val popup = t as i2.m_2
                popup.setPositionProvider(pl as i2.o_2)
                popup.n()
                return w.t0_2(2)
            }
            // Places each measurable at the position stored for it, first filling the lookup map
            // in measurer.d if it is still empty.
            2 -> {
                val scope = p1 as o1.u0_2
                val measurer = t as k2.v_2
                val measurables = pl as List<*>
                val frames = measurer.d
                // The map is filled only once, on the first pass that finds it empty; later calls
                // reuse the stored entries without rereading the widgets.
                if (frames.isEmpty()) {
                    for (widget in measurer.a.x0 as ArrayList<p2.f_2>) {
                        val layoutId = widget.j0
                        // Widgets whose j0 is not an o1.e0_2 get no entry, because j0 is the key
                        // later matched against each measurable.
                        if (layoutId !is o1.e0_2) {
                            continue
                        }
                        val frame = widget.k
                        val frameWidget = frame.a
                        if (frameWidget != null) {
                            // Copies the two values from the widget into frame.b and frame.c;
                            // these are the left and top offsets read during placement below.
                            frame.b = frameWidget.u()
                            frame.c = frameWidget.v()
                            frameWidget.u()
                            frameWidget.v()
                            frame.a(frameWidget.k)
                        }
                        frames[layoutId] = o2.f_2(frame)
                    }
                }
                // With an empty list lastIndex is -1, so the range 0..-1 is empty and nothing is
                // placed.
                val lastIndex = measurables.size - 1
                for (index in 0..lastIndex) {
                    val measurable = measurables[index] as o1.e0_2
                    // break rather than continue: the first measurable with no stored frame ends
                    // placement, so every measurable after it stays unplaced.
                    val frame = frames[measurable] as o2.f_2? ?: break
                    val isNaN1 = frame.f.isNaN()
                    val isNaN2 = frame.g.isNaN()
                    val isNaN3 = frame.h.isNaN()
                    val isNaN4 = frame.i.isNaN()
                    val isNaN5 = frame.j.isNaN()
                    val isNaN6 = frame.k.isNaN()
                    val isNaN7 = frame.l.isNaN()
                    val isNaN8 = frame.m.isNaN()
                    val isNaN9 = frame.n.isNaN()
                    val placeables = measurer.b
                    // Only when all nine values are NaN is the plain placement path used; a single
                    // set value, for example just frame.h, sends the measurable through the layer
                    // path below.
                    if (isNaN1 && isNaN2 && isNaN3 && isNaN4 && isNaN5 && isNaN6 && isNaN7 && isNaN8 && isNaN9) {
                        // No transform set: plain placement at the frame's offset.
                        val left = (frames[measurable] as o2.f_2?)!!.b
                        val top = (frames[measurable] as o2.f_2?)!!.c
                        val placeable = placeables[measurable] as o1.v0_2?
                        if (placeable != null) {
                            o1.u0_2.e(scope, placeable, j1.c_2.c(left, top))
                        }
                    } else {
                        // The layer block is built from this frame and is passed to the placement
                        // call together with the offsets.
                        val layerBlock = t1.k_2(3, frame)
                        val left = (frames[measurable] as o2.f_2?)!!.b
                        val top = (frames[measurable] as o2.f_2?)!!.c
                        // A NaN in frame.k is replaced by 0f, so an unset value places at layer 0
                        // instead of passing NaN on.
                        val zIndex = if (frame.k.isNaN()) {
                            0f
                        } else {
                            frame.k
                        }
                        val placeable = placeables[measurable] as o1.v0_2?
                        if (placeable != null) {
                            o1.u0_2.h(placeable, left, top, zIndex, layerBlock)
                        }
                    }
                }
            }
            // Fills the builder's options from a freshly built object and, in some cases, adds a
            // pop-up-to target taken from the controller's graph.
            4 -> {
                val builder = p1 as l4.h0_2
                val animBuilder = l4.n_2.l
                val anim = l4.c_2()
                animBuilder.invoke(anim)
                val options = builder.a
                options.a = anim.a
                options.b = anim.b
                // Both of these options are forced to -1 whatever the built object held.
                options.c = -1
                options.d = -1
                val destination = t as l4.z_2
                val navController = pl as l4.q_2
                var popUpToStart = false
                // Only destinations of type l4.b0_2 are checked; for any other type popUpToStart
                // stays false and the builder keeps no pop-up-to target.
                if (destination is l4.b0_2) {
                    // Pop up to the start destination unless the current destination's parent is in the chain.
                    popUpToStart = pn.l_2.c(destination, l4.n_2.n)
                        .none { node ->
                            node == navController.f()?.c
                        }
                }
                // startId is read from the controller's current graph at this moment, so it
                // follows that graph rather than the destination passed in.
                if (popUpToStart) {
                    val startId = androidx.emoji2.text.i_2.t(navController.h()).i
                    val popUpToBuilder = l4.n_2.m
                    builder.d = startId
                    val popUpTo = l4.t0_2()
                    popUpToBuilder.invoke(popUpTo)
                    builder.e = popUpTo.a
                }
            }
            // The signal is cancelled before the payload callback is invoked with null, so the
            // callback never runs ahead of the cancellation.
            7 -> {
                val cancellationSignal = t as CancellationSignal
                cancellationSignal.cancel()
                (pl as rn.k1_2).a(null)
            }
            8 -> {
                val appUpdateInfo = p1 as pi.a_2
                val activity = t as AppUpdateActivity
                run t@{
                    // Both checks must pass: field a must equal 2 and the lookup for the value
                    // built from 1 must not be null; otherwise the update flow is skipped.
                    if (appUpdateInfo.a == 2 && appUpdateInfo.a(pi.r_2.a(1)) != null) {
                        try {
                            activity.appUpdateManager()
                            // On success the run block is left at once, so the activity stays
                            // open. If this call throws SendIntentException, the trace is printed
                            // and control falls through to the fallback below.
                            pi.e_2.c(appUpdateInfo, 1, activity, 1268)
                            return@t
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                    // The fallback starts the intent held in the payload and then finishes this
                    // activity, so the user cannot return to it.
                    activity.startActivity(pl as Intent)
                    activity.finish()
                }
            }
            // Inset cases share the Margins argument; 27 has no branch of its own and reaches the
            // Me page fallback in applyInsets.
            9, 10, 25, 27 -> applyInsets(p1 as Margins)
            // Every id listed here has an explicit branch in onClick.
            11, 15, 17, 19, 20, 21, 22, 23, 26, 28 -> onClick(p1 as View)
            // Registers exactly state.items.size entries with the list scope, each drawn by
            // content built from the state and the view model.
            12 -> {
                val lazyListScope = p1 as b0.h0_2
                val state = t as HelpCenterUiState
                val size = state.items.size
                val viewModel = pl as HelpCenterViewModel
                val itemContent = pi.b_2.A(b0.s_2(state, 1, viewModel), true, -727192335)
                lazyListScope.a(size, null, y.i_2.n, itemContent)
            }
            // Maps a selected index to its element and forwards it; an index outside the payload
            // list throws IndexOutOfBoundsException. For example, index 2 on a three-item list
            // passes the last element.
            13 -> {
                val index = (p1 as Number).toInt()
                val onItemSelect = t as Function1<Any?, Any?>
                val items = pl as List<*>
                return onItemSelect.invoke(items[index])
            }
            // Runs once the item data is present; the !! means a null item throws
            // NullPointerException before any view changes are made.
            14 -> {
                val activity = t as ItemViewActivity
                val item = (pl as ItemViewViewModel).itemData.d()!! as Item
                // For an unavailable item only a layout listener is attached to the bottom
                // navigation; the tooltip and widget-origin steps are skipped, but the
                // dynamic-price and item-loaded steps below still run.
                if (AppUtils.isUnavailable(item)) {
                    val binding = activity.binding
                    val bottomNav = binding.bottomNav
                    bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                        ViewLayoutListener(bottomNav, binding, activity, 1)
                    )
                } else {
                    val addToFavorites = !item.favorite
                    // The stored time defaults to 0L, so a user who has never seen the tooltip
                    // always passes the check. Seven days is 604,800,000 ms, so a tooltip shown at
                    // time T shows again only after T + 604,800,000.
                    val currentTimeMillis = System.currentTimeMillis()
                    // The add-to-favorites tooltip is shown at most once every seven days.
                    if (addToFavorites && currentTimeMillis -
                        UserSettings.userPrefs().getLong(UserSettings.userId() + "_addToFavoritesToolTipShownItemView", 0L) >
                        TimeUnit.DAYS.toMillis(7L)
                    ) {
                        // The new time is saved before the animation starts, so the tooltip counts
                        // as shown even if the screen closes during the one-second delay.
                        val shownAt = System.currentTimeMillis()
                        UserSettings.userPrefs().edit()
                            .putLong(UserSettings.userId() + "_addToFavoritesToolTipShownItemView", shownAt)
                            .apply()
                        // Starts invisible and 20 px higher, then fades in and slides to its
                        // resting place over 400 ms after a 1000 ms delay; the end action receives
                        // the same view.
                        val toolTip = activity.binding.toolTipLayout.toolTip
                        toolTip.alpha = 0f
                        toolTip.translationY = -20f
                        toolTip.visibility = View.VISIBLE
                        val animator = toolTip.animate()
                        animator.setDuration(400L)
                        animator.alpha(1f)
                        animator.translationY(0f)
                        animator.setStartDelay(1000L)
                        animator.withEndAction(ViewAction(toolTip, 0))
                        animator.start()
                    } else {
                        // Hidden outright when the item is already a favourite or the interval has
                        // not passed.
                        activity.binding.toolTipLayout.toolTip.visibility = View.GONE
                    }
                    // Only the exact value "Widget" reports a widget open; null or any other value
                    // does nothing.
                    val openedFrom = activity.viewModel.savedStateHandle.b("openedFrom") as String?
                    if (openedFrom != null) {
                        if (openedFrom == "Widget") {
                            activity.viewModel.widgetEvents.onOpenedFromWidget()
                        }
                    }
                }
                // The popup flag is keyed by the current user id, which is read from settings when
                // still null, so each user sees the popup once while that flag stays true.
                if (item.information.dynamicPriceInfo != null) {
                    activity.binding.priceHeader.ivDynamicPricingAnimated.visibility = View.VISIBLE
                    activity.binding.priceHeader.ivDynamicPricingAnimated
                        .setOnClickListener(ItemViewClickListener(activity, 0))
                    val userSettings = UserSettings.usersettings
                    if (UserSettings.currentUserId == null) {
                        UserSettings.currentUserId = UserSettings.settings.getString("currentUserId", null)
                    }
                    // The popup is shown with false and the flag is then written as true, so later
                    // loads for the same user skip the popup.
                    if (!userSettings.getBoolean(UserSettings.currentUserId + "_isDynamicPricingPopupShown", false)) {
                        activity.showDynamicPricingInfo(false)
                        val editor = UserSettings.usersettings.edit()
                        if (UserSettings.currentUserId == null) {
                            UserSettings.currentUserId = UserSettings.settings.getString("currentUserId", null)
                        }
                        editor.putBoolean(UserSettings.currentUserId + "_isDynamicPricingPopupShown", true).apply()
                    }
                }
                // onItemLoaded always runs last, for available and unavailable items alike, with
                // the deeplink id or null.
                val deeplinkId = activity.viewModel.savedStateHandle.b("deeplink_id") as String?
                val viewModel = activity.viewModel
                viewModel.onItemLoaded(item, deeplinkId)
            }
            // Submits only when the text has more than five characters, so a six-character code is
            // the first to trigger. The submitted value is read from the payload field, not from
            // the Editable passed in.
            16 -> {
                val code = p1 as Editable
                if (code.length > 5) {
                    val activity = t as EmailCodeAccessActivity
                    activity.binding!!.loadingView.visibility = View.VISIBLE
                    activity.viewModel().submitCode(
                        (pl as TextInputEditText).text.toString()
                    )
                    AppUtils.hideKeyboard(activity)
                }
            }
            // Opens the privacy or terms page for the clicked link, but only after a country is
            // chosen and the network is available.
            18 -> {
                val url = p1 as String
                val view = t as TermsConsentView
                val hostActivity = pl as Activity
                if (view.selectedCountry == null) {
                    Toast.makeText(
                        view.context,
                        R.string.terms_choose_country_toast,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val context = view.context
                    if (AppUtils.isNetworkAvailable(context)) {
                        // The URL is compared with the privacy URL first, so if both URLs are
                        // equal the privacy page opens; a URL that matches neither does nothing.
                        if (url == view.selectedCountry!!.privacyUrl) {
                            WebViewLauncher.open(
                                hostActivity,
                                "privacy",
                                url,
                                R.string.webview_privacy_title
                            )
                        } else if (url == view.selectedCountry!!.termsUrl) {
                            WebViewLauncher.open(
                                hostActivity,
                                "termsAndConditions",
                                url,
                                R.string.webview_terms_and_condition_title
                            )
                        }
                    } else {
                        Toast.makeText(
                            view.context,
                            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // Target's element decides between an empty state and showing the results; the empty
            // state picks its variant from the kind of location in the filters.
            24 -> {
                val searchItems = p1 as ArrayList<*>
                if ((t as Ref.BooleanRef).element) {
                    val searchFragment = pl as SearchFragment
                    val location = searchFragment.filtersViewModel.filters.location
                    if (location.isCurrentLocation()) {
                        searchFragment.showEmptyState(LocationEmptyState(SearchAction(searchFragment, 1)))
                    } else if (location.isPickedLocation()) {
                        searchFragment.showEmptyState(AreaEmptyState(SearchAction(searchFragment, 2)))
                    } else {
                        searchFragment.showEmptyState(DefaultEmptyState)
                    }
                    searchFragment.viewModel.setResultsState(ResultsState.NO_RESULTS)
                } else {
                    val searchFragment = pl as SearchFragment
                    val currentPage = searchFragment.currentPage
                    val adapter = searchFragment.adapter
                    // On page 1 adapter.e() is called before anything is added; later pages go
                    // straight to adapter.b with the new items.
                    if (currentPage == 1) {
                        adapter.e()
                        if (searchItems.isEmpty()) {
                            val title = searchFragment.getString(R.string.discover_search_no_stores_title)
                            val description = searchFragment.getString(R.string.discover_search_no_stores_description)
                            // An empty first page adds a single entry built from the no-stores
                            // title and description.
                            adapter.n.a(Arrays.asList(AdapterItem(title, description)))
                        } else {
                            adapter.b(searchItems)
                            // The quick tip goes in only with five or more items, at position
                            // min(4, size): with 5 items it sits at index 4, after the first four
                            // results; with 4 items none is added.
                            if (searchItems.size >= 5) {
                                val position = Math.min(4, searchItems.size)
                                adapter.a(
                                    position,
                                    QuickTipItem(
                                        searchFragment.getString(R.string.item_list_favorite_quicktip),
                                        R.drawable.gfx_heart_icon_small
                                    )
                                )
                            }
                        }
                    } else {
                        adapter.b(searchItems)
                    }

                    val binding = searchFragment.binding!!
                    binding.resultsHeader.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    searchFragment.footerAdapter.b()
                    searchFragment.binding!!.errorView.visibility = View.GONE
                    // The state is based on this batch only: 5 items gives FEW_RESULTS and 6 gives
                    // FULL_RESULTS, even on a later page.
                    searchFragment.viewModel.setResultsState(
                        if (searchItems.size <= 5) ResultsState.FEW_RESULTS else ResultsState.FULL_RESULTS
                    )
                }
            }
            else -> onClick(p1 as View)
        }
        return Unit
    }

    /**
     * Click bodies selected by caseId; the fallback branch handles every id without its own
     * branch, including ids passed from invoke's fallback.
     */
    fun onClick(view: View) {
        val t = target
        val pl = payload
        when (caseId) {
            11 -> {
                val helpCenterActivity = t as HelpCenterActivity
                val navController = (pl as NavHostFragment).m()
                // The activity finishes with a left-to-right slide only when m() on the nav
                // controller returns false; when it returns true the activity stays open.
                if (!navController.m()) {
                    helpCenterActivity.finish()
                    helpCenterActivity.overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                }
            }
            28 -> {
                val listenerHolder = t as ListenerHolder
                val voucherDetailsList = (pl as VoucherHolder).vouchers
                val navigator = listenerHolder.activity.navigator
                // Only the first voucher is opened, so the list must hold at least one; an empty
                // list throws IndexOutOfBoundsException.
                val voucher = voucherDetailsList[0] as Voucher

                val context = navigator.activity
                val intent = Intent(context, VoucherDetailActivity::class.java).apply {
                    putExtra("voucher_id", voucher.id)
                    putExtra("show_toolbar", true)
                    putExtra("show_button", false)
                }

                context.startActivity(intent)
                context.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            // Opens the payload string as a view intent; if no app handles it, startActivity
            // throws ActivityNotFoundException.
            15 -> (t as DescriptionModuleView).context
                .startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pl as String)))
            // The popup is dismissed before the back dispatcher is called.
            17 -> run {
                (t as PopupWindow).dismiss()
                (pl as EmailCodeAccessActivity).onBackPressedDispatcher.d()
            }
            // prepareNavigation runs before openOrder, which receives the order's id and type.
            19 -> run {
                val mainActivity = t as MainActivity

                mainActivity.prepareNavigation()

                val order = pl as Order
                mainActivity.navigator.openOrder(
                    order.orderId,
                    order.orderType
                )
            }
            20 -> run {
                val delegate = t as BrowseItemDelegate
                val item = delegate.item
                val favIcon = (pl as ItemViewHolder).favIcon
                // The icon shows the toggled value at once, while the callback receives the item
                // itself; its favorite flag is not changed here.
                val newFavoriteStatus = item.favorite.not()
                favIcon.setFavorite(newFavoriteStatus, true, false)
                delegate.onChangeFavorite.invoke(item)
            }
            // A listener of any type other than FragmentBrowseMap throws ClassCastException; a
            // null listener is skipped, and the layout is expanded either way.
            21 -> {
                val subItemActionListener = (t as MultipleStoreItemView).subItemActionListener
                if (subItemActionListener != null) {
                    (subItemActionListener as FragmentBrowseMap).setExpanded(false)
                }

                pl as AddressBinding
                pl.collapsedLayout.visibility = View.GONE
                pl.expandedLayout.visibility = View.VISIBLE
                pl.expandedText.visibility = View.VISIBLE
            }
            22 -> {
                val items = t as List<*>
                // More than one item opens the multiple-items view and otherwise the single-item
                // view, both with the first item; an empty list throws IndexOutOfBoundsException.
                if (items.size > 1) {
                    val subItemActionListener = (pl as SingleStoreItemView).subItemActionListener
                    if (subItemActionListener != null) {
                        (subItemActionListener as FragmentBrowseMap).onMultipleItemsClick(items[0] as Item)
                    }
                } else {
                    val subItemActionListener = (pl as SingleStoreItemView).subItemActionListener
                    if (subItemActionListener != null) {
                        (subItemActionListener as FragmentBrowseMap).onItemClick(items[0] as Item)
                    }
                }
            }
            // After the banner is hidden, page 0 is loaded and the dismissal is recorded in the
            // view model's list state.
            23 -> {
                (t as LoyaltyStampBinding).banner.visibility = View.GONE

                val discoverFragment = pl as DiscoverFragment
                discoverFragment.loadPage(0)
                discoverFragment.viewModel.listState.bannerDismissed = true
            }
            26 -> {
                val activity = t as ManufacturerItemDetailsActivity
                val faqItem = pl as ItemDetailsFaqItem
                // Each FAQ event id is added to the activity's tracked list only once; a null id
                // is never added.
                if (!CollectionUtils.contains(activity.trackedEventIds, faqItem.eventId)) {
                    val eventId = faqItem.eventId
                    if (eventId != null) {
                        activity.trackedEventIds.add(eventId)
                    }
                }

                val url = faqItem.linkUrl
                var description = faqItem.question

                if (AppUtils.isNetworkAvailable(activity)) {
                    // With the network up, an invalid URL does nothing at all, with no toast; only
                    // the offline case shows a message.
                    if (URLUtil.isValidUrl(url)) {
                        // A null question falls back to the description tab text, which is also
                        // used as the page title.
                        if (description == null) {
                            description = activity.getString(R.string.item_view_description_tab_text)
                        }
                        WebViewLauncher.open(
                            activity,
                            "faqItemManufacturer",
                            url,
                            R.string.item_view_description_tab_text,
                            true,
                            description
                        )
                    }
                } else {
                    Toast.makeText(
                        activity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // The tip is written only when it is longer than four characters and the field
                // holds at most four. For example, "12.50" (5 characters) replaces a field holding
                // "3", but not one holding "10.00".
                val tip = t as String
                if (tip.length > 4) {
                    val orderActivity = pl as OrderActivity
                    // Only fill the tip field while it still holds a short value.
                    if (orderActivity.binding.tipLayout.tipInput.text.toString().length <= 4) {
                        orderActivity.binding.tipLayout.tipInput.setText(tip)
                    }
                }
            }
        }
    }

    /**
     * Each branch adds the inset values to padding or replaces padding with them; repeated calls
     * on the same views keep adding to the padding that is already there.
     */
    fun applyInsets(margins: Margins) {
        val t = target
        val pl = payload
        when (caseId) {
            // With a toolbar, the top inset goes to the toolbar and the content gets only the
            // bottom inset; without one, the content takes both. For example, topInset 24 on a
            // toolbar with top padding 8 gives 32.
            10 -> {
                val toolbarView = (t as AppUpdateActivity)
                    .findViewById<View>(R.id.toolbar)
                if (toolbarView != null) {
                    toolbarView.setPadding(
                        toolbarView.paddingLeft,
                        toolbarView.paddingTop + margins.topInset,
                        toolbarView.paddingRight,
                        toolbarView.paddingBottom
                    )
                }

                val content = pl as View
                content.setPadding(
                    content.paddingLeft,
                    content.paddingTop + (if (toolbarView == null) margins.topInset else 0),
                    content.paddingRight,
                    content.paddingBottom + margins.bottomInset
                )
            }
            // Does nothing once the fragment's binding is null; otherwise the header top padding
            // is replaced by margins.top instead of being added to.
            25 -> {
                val binding = (t as FavoritesFragment).binding
                if (binding != null) {
                    val activity = pl as MainActivity
                    val header = binding.header
                    // The list and the empty-state container both get the bar height for true plus
                    // margins.bottom as bottom padding, so results and empty state keep the same
                    // bottom spacing.
                    header.setPadding(header.paddingLeft, margins.top, header.paddingRight, header.paddingBottom)

                    val list = binding.list
                    list.setPadding(
                        list.paddingLeft,
                        list.paddingTop,
                        list.paddingRight,
                        activity.bottomBarHeight(true) + margins.bottom
                    )

                    val container = binding.emptyState.container
                    container.setPadding(
                        container.paddingLeft,
                        container.paddingTop,
                        container.paddingRight,
                        activity.bottomBarHeight(true) + margins.bottom
                    )
                }
            }
            // Every view in target gets the top inset and every view in payload gets the bottom
            // inset; an empty array leaves that side untouched.
            9 -> {
                for (header in t as Array<View>) {
                    header.setPadding(
                        header.paddingLeft,
                        header.paddingTop + margins.topInset,
                        header.paddingRight,
                        header.paddingBottom
                    )
                }

                for (bottomNav in pl as Array<View>) {
                    bottomNav.setPadding(
                        bottomNav.paddingLeft,
                        bottomNav.paddingTop,
                        bottomNav.paddingRight,
                        bottomNav.paddingBottom + margins.bottomInset
                    )
                }
            }
            else -> {
                // Used for 27 and any other id without its own branch here: top padding is
                // replaced by margins.top and bottom padding by the bar height for false plus
                // margins.bottom.
                val fragment = t as MePageFragment
                val content = fragment.binding.content
                val paddingLeft = content.paddingLeft
                val top = margins.top
                content.setPadding(
                    paddingLeft,
                    top,
                    fragment.binding.content.paddingRight,
                    (pl as MainActivity).bottomBarHeight(false) + margins.bottom
                )
            }
        }
    }
}
