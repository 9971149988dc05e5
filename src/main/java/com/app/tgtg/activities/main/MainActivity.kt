/*
 * Runs the app's tabbed home screen: a content frame whose fragment is swapped by replaceFragment,
 * under a bottom navigation bar whose menu depends on the stored business-mode setting. onCreate
 * inflates the binding, builds the navigator and UserDataManager, starts loading vouchers,
 * manufacturer data and orders, and picks the first tab from saved state, intent extras or a
 * default. Observed orders and vouchers become popup items in popupQueue, which calls showPopup
 * back to build dialogs, banners, overlays and tooltips. Order and voucher banners share
 * timerDisposable and alertBannerVisible, which also feed getBottomNavHeight. Results from started
 * activities and permission requests are routed to whichever tab the navigator reports as current,
 * mostly to refresh it.
 */
package com.app.tgtg.activities.main

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import base.BaseActivity
import app.browse.BrowseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap
import app.browse.list.BrowseListFragment as FragmentBrowseList
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.databinding.DemographicDialogBinding
import com.app.tgtg.databinding.MainViewBinding
import com.app.tgtg.databinding.ManufacturerFeatureTooltipBinding
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.brief.CancellingUserType
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.response.VoucherType
import app.animation.DateUtils2
import app.animation.ExperimentKeys
import com.app.tgtg.util.FontLoader
import com.app.tgtg.util.HomeScreenNavigationBuilder
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination
import com.app.tgtg.util.SimpleAnimatorListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import base.BaseFragment as ContentFragment
import app.checkout.overview.ConfirmPopupBuilder
import app.checkout.overview.PaymentErrorDialog
import app.checkout.overview.SnackbarPresenter
import app.discover.FragmentDiscover as DiscoverFragment
import extensions.isNotNullOrEmpty
import extensions.observeNonNull
import extensions.setOnSafeClickListener
import app.discover.item.FavoritesFragment
import helpers.SnackbarHelper
import install.InstallStateListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import listeners.ItemClickListener
import listeners.LayoutListener
import logging.Logger
import manufacturer.ManufacturerFragment
import app.mepage.MePageFragment
import mystore.MyStoreFragment
import com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
import navigator.ContentNavigator
import app.callbacks.Constants
import app.contactus.ActivityResultHandler
import popups.ItemChangedCallback
import popups.PopupHost
import popups.PopupItem
import popups.PopupItemCollectionChanged
import popups.PopupItemEmail
import popups.PopupItemFavorites
import popups.PopupItemManufacturer
import popups.PopupItemMultiple
import popups.PopupItemNewItems
import popups.PopupItemOrders
import popups.PopupItemRefund
import popups.PopupItemState
import popups.PopupItemVoucher
import popups.PostPurchaseType
import routing.HomeNavigation
import search.BrowseFilter
import search.ClusterSelected
import search.StoreSelected
import core.AppConfigHolder
import settings.AppState
import settings.UserDataManager
import ui.applyStatusBarColor
import ui.dpToPx
import ui.equalsVariant
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Passes 15 to BaseActivity. Drawer clicks, bottom-bar selection and reselection, install-state
 * updates, popup display and favourites-for-sale updates all arrive through the listener
 * interfaces this class implements. Most members go through mainViewBinding with !!, so they must
 * run after onCreate has inflated it.
 */
class MainActivity : BaseActivity(15), ItemClickListener, LayoutListener, OnNavigationItemSelectedListener,
    OnItemSelectedListener, OnItemReselectedListener, InstallStateListener, PopupHost, com.app.tgtg.listeners.FavoritesForSaleListener {

    /**
     * Created in onCreate from the view model's user repository. It must exist before
     * updateBottomNav runs, because setManufacturerEnabled sets or clears its
     * manufacturerListener.
     */
    lateinit var userDataManager: UserDataManager
    /**
     * Built in onCreate. It holds currentDestination and reports the current fragment, and back
     * presses, tab switching, touch routing and result handling all read it. Using it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: ContentNavigator
    /**
     * onActivityReenter sets this once it has refreshed the current tab for a "refresh" extra. The
     * next onActivityResult then skips its own refresh block and resets the flag to false, so one
     * return refreshes the tab only once.
     */
    var refreshOnReenter: Boolean = false
    /**
     * Taken from the FROM_WIDGET launch extra in onCreate and left false when that extra is
     * absent.
     */
    var fromWidget: Boolean = false
    /**
     * Holds the one pending timer that can hide the alert banner. Each new voucher or order
     * banner, and hideAlertBanner, disposes it and drops the reference first, so an older banner's
     * timer cannot hide a newer banner.
     */
    var timerDisposable: Disposable? = null
    /**
     * Copied from the user client by setManufacturerEnabled and forced to false in business mode.
     * It decides whether a stale manufacturer tab falls back to Discover, where the favourites
     * tooltip's guideline sits, and the delivery attribute sent to analytics.
     */
    var showManufacturerItems = false
    /**
     * Registered in onCreate, because activity result launchers have to be registered while the
     * activity is being created. The permission callback attached to it is empty.
     */
    lateinit var mLauncher: ActivityResultLauncher<String>
    /**
     * Nullable, yet nearly every use dereferences it with !!. It is therefore treated as non-null
     * from onCreate onward, and only the animation end callbacks and onResume's sync check read it
     * null-safely.
     */
    var mainViewBinding: MainViewBinding? = null
    /**
     * Set by launch action ordinals 2 and 5 together with postPurchaseType. It decides whether the
     * first order banner is pushed down by the banner height or only made opaque before it is
     * shown.
     */
    var showPostPurchase = false
    var postPurchaseType: PostPurchaseType? = null
    /**
     * Filled asynchronously by requestReviewFlow in onCreate. If that request fails it stays null,
     * and a five-star rating result (request code 128) then starts no review flow.
     */
    var reviewInfo: ReviewInfo? = null
    val viewModel by viewModels<MainActivityViewModel>()
    /**
     * A queue of popup items with this activity as its PopupHost. Items go in through add or
     * enqueue, the queue calls showPopup to display them, and dialog dismiss actions report back
     * through onPopupDismissed so the next item can follow.
     */
    val popupQueue = ItemChangedCallback(this)
    /**
     * Starts at false, so the !! in getBottomNavHeight never meets a null value. It is true from
     * the moment a voucher or order banner is shown until hideAlertBanner runs.
     */
    val alertBannerVisible = MutableLiveData<Boolean>().apply { value = false }
    /**
     * This flag and firstOrderBanner limit the entry offsets and animation to the first voucher
     * banner and the first order banner shown by this activity instance.
     */
    var firstVoucherBanner = true
    var firstOrderBanner = true
    /**
     * Created lazily on first use, which is the requestReviewFlow call in onCreate. The same
     * manager later launches the flow with the stored reviewInfo.
     */
    val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(this) }

    /**
     * Enabled from construction and sends every back press it receives to the navigator. onCreate
     * registers it with the dispatcher and onDestroy removes it.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigator.handleBackPress()
        }
    }

    companion object {
        @JvmField
        var refreshTriggered = false

        /**
         * Read by onResume. While it is true and no loading overlay is visible, the device info
         * sync runs once with a server update and the flag is cleared. While the overlay is
         * visible nothing is synced and the flag waits for a later resume.
         */
        @JvmField
        var pendingSync = false

        /** Set when the discover page must load its feed again when it is shown next. */
        @JvmField
        var shouldRefreshOnResume = false

        /** Set by screens that change the user's vouchers (an order cancelled, a support request). */
        @JvmField
        var shouldRefreshVouchers = false
    }

    /**
     * Called by popupQueue with the next item and dispatches on its subtype. Dialog items get a
     * built dialog stored in popup.dialog instead of being shown here, refund items show
     * themselves through showDialog, and banners and tooltips change views in the main layout
     * directly. When an item lacks the data it needs, the branch builds nothing or returns early.
     */
    override fun showPopup(popup: PopupItem) {
        when (popup) {
            is PopupItemCollectionChanged -> {
                // In this dialog the negative "cancel" button opens the order, while the positive
                // "yes" button only dismisses the popup and so accepts the new collection time.
                val onNegativeClicked = { navigator.openOrder(popup.order) }
                val onDismiss = { popupQueue.onPopupDismissed() }
                val order = popup.order
                val timeInterval = order.timeInterval
                // Without a time interval no dialog is built for this item, and popup.dialog is
                // left as it was.
                if (timeInterval != null) {
                    // Today and tomorrow use the shared labels, lowercased with Locale.ROOT so the
                    // case change does not depend on the device locale. Any other day is formatted
                    // by formatDay.
                    val day: String = if (DateUtils2.isToday(timeInterval.intervalStart)) {
                        getString(R.string.generic_collection_time_label_today).lowercase(Locale.ROOT)
                    } else if (DateUtils2.isTomorrow(timeInterval.intervalStart)) {
                        getString(R.string.generic_collection_time_label_tomorrow).lowercase(Locale.ROOT)
                    } else {
                        DateUtils2.formatDay(this, timeInterval, null, false)
                    }
                    val timeRange = DateUtils2.formatTimeRange(this, timeInterval)
                    val itemName = order.briefItemInfo?.itemName
                    // The format arguments go in the order item name, time range, day. For example
                    // "Veggie bag", "18:00 - 18:30" and "tomorrow" fill the three placeholders of
                    // the body string. The item name may be null when brief item info is missing.
                    val body = String.format(
                        getString(R.string.collection_changed_popup_body_time),
                        itemName,
                        timeRange,
                        day
                    )
                    val builder = ConfirmPopupBuilder(this)
                    builder.setTitle(R.string.collection_changed_popup_title_time_single)
                    builder.message = body
                    builder.setPositiveButton(R.string.collection_changed_primary_action_yes)
                    builder.negativeBtnAction = { onNegativeClicked() }
                    builder.setNegativeButton(R.string.collection_changed_secondary_action_cancel)
                    builder.positiveBtnAction = onDismiss
                    // backgroundClose and topRightCancel also let the user close the dialog by
                    // tapping outside it or the corner button.
                    builder.backgroundClose = true
                    builder.topRightCancel = true
                    popup.dialog = builder.create()
                }
            }

            is PopupItemMultiple -> {
                // Used when several orders changed time: the positive button goes to the
                // reservations list and "not now" only dismisses.
                val onPositiveClicked = { navigator.openReservations() }
                val onDismiss = { popupQueue.onPopupDismissed() }
                val builder = ConfirmPopupBuilder(this)
                builder.setTitle(R.string.collection_changed_popup_title_time_multi)
                builder.setMessage(R.string.collection_changed_popup_body_multi_time)
                builder.setPositiveButton(R.string.collection_changed_primary_action_go_to_reservations)
                builder.positiveBtnAction = { onPositiveClicked() }
                builder.setNegativeButton(R.string.collection_changed_secondary_action_not_now)
                builder.negativeBtnAction = onDismiss
                builder.topRightCancel = true
                builder.backgroundClose = true
                popup.dialog = builder.create()
            }

            is PopupItemRefund -> {
                val onPositiveClicked = { navigator.openOrder(popup.order) }
                val onDismiss = { popupQueue.onPopupDismissed() }
                val order = popup.order
                // Refund items need an order state. The context and both callbacks are put on the
                // popup before showDialog, so the dialog it builds can use them.
                if (order.orderState != null) {
                    popup.context = this
                    popup.onPositiveClicked = onPositiveClicked
                    popup.onDismiss = onDismiss
                    if (order.orderState == OrderState.REFUNDED) {
                        val context = popup.context
                        if (context != null) {
                            val title = context.getString(R.string.collection_changed_popup_title_refunded)
                            // For a refunded order the message follows the payment state.
                            // Reservation-lifted and money-returned texts take
                            // expectedBankProcessingDays as their argument, so 5 days fills the
                            // placeholder with 5. Any other or missing state returns from
                            // showPopup with nothing shown.
                            val message = when (order.briefRefundOrCancelInfo?.briefPaymentState) {
                                BriefPaymentState.RESERVATION_LIFTED -> String.format(
                                    context.getString(R.string.collection_changed_popup_msg_refunded_reservation_lifted),
                                    order.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                )
                                BriefPaymentState.MONEY_RETURNED -> String.format(
                                    context.getString(R.string.collection_changed_popup_msg_refunded_money_refunded),
                                    order.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                )
                                BriefPaymentState.VOUCHER_REINSTATED ->
                                    context.getString(R.string.collection_changed_popup_msg_refunded_voucher_reinstated)
                                else -> return
                            }
                            popup.showDialog(title, message)
                        }
                    } else if (order.orderState == OrderState.CANCELLED) {
                        val cancellingUserType = order.briefRefundOrCancelInfo?.cancellingUserType
                        if (cancellingUserType != null) {
                            // Store cancellations name the store in the title. Charity orders
                            // always get the donation text, whatever their payment state. Other
                            // orders pick their text by payment state, and an unknown state
                            // returns without a dialog.
                            if (cancellingUserType == CancellingUserType.STORE) {
                                val context = popup.context
                                if (context != null) {
                                    val title = String.format(
                                        context.getString(R.string.collection_changed_popup_title_cancellation_store),
                                        order.briefStoreInfo?.storeDisplayName
                                    )
                                    val message: String
                                    if (order.orderType == OrderType.CHARITY) {
                                        message =
                                            context.getString(R.string.collection_changed_popup_msg_store_cancelled_donation)
                                    } else if (order.briefRefundOrCancelInfo?.briefPaymentState == BriefPaymentState.RESERVATION_LIFTED) {
                                        message = String.format(
                                            context.getString(R.string.collection_changed_popup_msg_store_cancelled_reservation_lifted),
                                            order.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                    } else if (order.briefRefundOrCancelInfo?.briefPaymentState == BriefPaymentState.MONEY_RETURNED) {
                                        message = String.format(
                                            context.getString(R.string.collection_changed_popup_msg_store_cancelled_money_refunded),
                                            order.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                    } else if (order.briefRefundOrCancelInfo?.briefPaymentState == BriefPaymentState.VOUCHER_REINSTATED) {
                                        message =
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_voucher_reinstated)
                                    } else {
                                        return
                                    }
                                    popup.showDialog(title, message)
                                }
                            } else {
                                // Cancellations not made by the store use the generic title.
                                // Unlike the other branches, the voucher-reinstated text here also
                                // receives the bank processing days as a format argument.
                                val context = popup.context
                                if (context != null) {
                                    val title = context.getString(R.string.collection_changed_popup_title_cancellation)
                                    val message = when (order.briefRefundOrCancelInfo?.briefPaymentState) {
                                        BriefPaymentState.RESERVATION_LIFTED -> String.format(
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_reservation_lifted),
                                            order.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                        BriefPaymentState.MONEY_RETURNED -> String.format(
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_money_refunded),
                                            order.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                        BriefPaymentState.VOUCHER_REINSTATED -> String.format(
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_voucher_reinstated),
                                            order.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                        else -> return
                                    }
                                    popup.showDialog(title, message)
                                }
                            }
                        }
                    }
                }
            }

            is PopupItemState -> {
                // Same layout as the multiple-time popup but with state-change strings: the
                // positive button opens reservations and "not now" dismisses.
                val onPositiveClicked = { navigator.openReservations() }
                val onDismiss = { popupQueue.onPopupDismissed() }
                val builder = ConfirmPopupBuilder(this)
                builder.setTitle(R.string.collection_changed_popup_title_state_multi)
                builder.setMessage(R.string.collection_changed_popup_body_multi_state)
                builder.setPositiveButton(R.string.collection_changed_primary_action_go_to_reservations)
                builder.positiveBtnAction = { onPositiveClicked() }
                builder.setNegativeButton(R.string.collection_changed_secondary_action_not_now)
                builder.negativeBtnAction = onDismiss
                builder.topRightCancel = true
                builder.backgroundClose = true
                popup.dialog = builder.create()
            }

            is PopupItemVoucher -> {
                // Marks the banner as visible for getBottomNavHeight and cancels any running
                // order-banner timer, so that timer cannot hide the voucher banner later.
                alertBannerVisible.value = true
                timerDisposable?.dispose()
                timerDisposable = null

                val baseContext = baseContext
                val binding = mainViewBinding!!
                val isFirstBanner = firstVoucherBanner
                val onVoucherBannerClick = { navigator.openVouchers() }
                val vouchers = popup.vouchers
                // Only a user-referral first voucher gets a countdown, built as the list
                // [daysLeft, hoursLeft] from its validToUtc. Any other type leaves the list empty.
                val userReferralData: ArrayList<Int> = if (vouchers[0].type == VoucherType.USER_REFERRAL) {
                    val daysLeft = DateUtils2.daysUntil(DateUtils2.parseMillis(vouchers[0].validToUtc), true).toInt()
                    val hoursLeft = DateUtils2.hoursUntil(DateUtils2.parseMillis(vouchers[0].validToUtc)).toInt()
                    arrayListOf(daysLeft, hoursLeft)
                } else {
                    ArrayList()
                }
                val alertBanner = binding.alertBanner
                alertBanner.setOnSafeClickListener { onVoucherBannerClick() }
                val overlay = binding.favoritesOverlay
                // Tapping the overlay's background or its close button both hide the overlay
                // through the popup item.
                overlay.container.setOnClickListener { popup.hideOverlay(binding) }
                overlay.closeButton.setOnClickListener { popup.hideOverlay(binding) }
                val bannerBinding = alertBanner.binding
                bannerBinding.bannerTitle.visibility = View.VISIBLE
                bannerBinding.bannerSubtitle.visibility = View.GONE
                bannerBinding.bannerCountdown.visibility = View.GONE
                // Non-referral vouchers use the generic title. For referral vouchers, 3 days left
                // gives the plural-days text with 3, 1 day the singular text, and 0 days falls
                // through to hours: 5 hours gives the plural-hours text, 1 hour the singular text,
                // and 0 hours an empty title.
                val text: String = if (userReferralData.isEmpty()) {
                    baseContext.getString(R.string.active_voucher_banner_title)
                } else {
                    val days = userReferralData[0]
                    if (days > 1) {
                        String.format(baseContext.getString(R.string.user_referral_voucher_banner_header_days), days)
                    } else if (days == 1) {
                        String.format(baseContext.getString(R.string.user_referral_voucher_banner_header_day), days)
                    } else {
                        val hours = userReferralData[1]
                        if (hours > 1) {
                            String.format(baseContext.getString(R.string.user_referral_voucher_banner_header_hours), hours)
                        } else if (hours == 1) {
                            String.format(baseContext.getString(R.string.user_referral_voucher_banner_header_hour), hours)
                        } else {
                            ""
                        }
                    }
                }
                bannerBinding.bannerTitle.text = text
                bannerBinding.bannerIcon.setImageResource(R.drawable.ic_voucher_circle)
                alertBanner.visibility = View.VISIBLE
                overlay.title.setText(R.string.active_voucher_popup_title)
                overlay.description.setText(R.string.active_voucher_popup_description)
                if (isFirstBanner) {
                    // Starts below by its own height (the order banner's offset) and slides into place.
                    alertBanner.translationY = resources.getDimension(R.dimen.alert_banner_height)
                    // Only the first voucher banner slides in from its offset. The overlay's
                    // scroll view and arrow are moved up by 32dp on that first showing.
                    alertBanner.animate().translationY(0f).start()
                    val offset = (-32).dpToPx().toFloat()
                    overlay.scrollView.translationY = offset
                    overlay.arrowImage.translationY = offset
                }
                // The overlay opens one second after the banner, as a one-shot task on the main
                // thread.
                AndroidSchedulers.mainThread()
                    .scheduleDirect({ popup.showOverlay(binding) }, 1000L, TimeUnit.MILLISECONDS)
                if (firstVoucherBanner) {
                    firstVoucherBanner = false
                }
            }

            is PopupItemManufacturer -> {
                // The manufacturer tooltip bumps a per-user shown counter and stores the time it
                // was shown. Both keys are prefixed with the current user id, and
                // AppState.getManufacturerTooltipShownCount reads the count back.
                val binding = mainViewBinding!!
                val onDismiss = { binding.popupBox.visibility = View.GONE }
                val onClick = { navigateTo(Destination.MANUFACTURER, null) }
                val tooltipBinding = ManufacturerFeatureTooltipBinding.inflate(layoutInflater)
                val shownCount = AppState.getManufacturerTooltipShownCount() + 1
                AppState.getUserSettings().edit()
                    .putInt(AppState.getCurrentUserId() + "_manufacturerToolTipShownCount", shownCount).apply()
                val currentTimeMillis = System.currentTimeMillis()
                AppState.getUserSettings().edit()
                    .putLong(AppState.getCurrentUserId() + "_manufacturerToolTipShownMillis", currentTimeMillis)
                    .apply()
                val popupBox = binding.popupBox
                // Old content is removed first so the box only ever holds this tooltip. Tapping
                // the box or its close button just hides the box, and the action button opens the
                // manufacturer tab.
                popupBox.removeAllViews()
                popupBox.addView(tooltipBinding.root)
                popupBox.visibility = View.VISIBLE
                popupBox.setOnClickListener { onDismiss() }
                tooltipBinding.closeButton.setOnClickListener { onDismiss() }
                tooltipBinding.actionButton.setOnClickListener { onClick() }
            }

            is PopupItemFavorites -> {
                // The favourites tooltip appears only while Discover is the current tab; otherwise
                // this item changes nothing. The guideline sits further along (0.695 rather than
                // 0.625) when the manufacturer tab is in the bar.
                if (navigator.getCurrentFragment() is DiscoverFragment) {
                    val manufacturerShown = showManufacturerItems
                    val tooltip = mainViewBinding!!.tooltip
                    tooltip.guideline.setGuidelinePercent(if (manufacturerShown) 0.695f else 0.625f)
                    tooltip.text.setText(R.string.favorites_for_sale_tooltip)
                    // Returning true consumes every touch on the tooltip, so touches do not reach
                    // the views under it while it is visible.
                    tooltip.root.setOnTouchListener { _, _ -> true }
                    val layout = tooltip.root
                    // The tooltip fades in over 400 ms from 20px above its place and is hidden 400
                    // ms after the animation ends.
                    layout.alpha = 0f
                    layout.translationY = -20f
                    layout.visibility = View.VISIBLE
                    val animator = layout.animate()
                    animator.setDuration(400L)
                    animator.alpha(1f)
                    animator.translationY(0f)
                    animator.setStartDelay(0L)
                    animator.withEndAction { layout.postDelayed({ layout.visibility = View.GONE }, 400L) }
                    animator.start()
                    val currentTimeMillis = System.currentTimeMillis()
                    val editor = AppState.usersettings.edit()
                    // The user id is loaded from settings if it is not cached yet. The time is
                    // stored under the "_favoritesForSaleOverlayShown" key, which
                    // updateFavoritesIcon reads to offer this tooltip at most once per seven days.
                    if (AppState.currentUserId == null) {
                        AppState.currentUserId = AppState.settings.getString("currentUserId", null)
                    }
                    editor.putLong(AppState.currentUserId + "_favoritesForSaleOverlayShown", currentTimeMillis).apply()
                }
            }

            is PopupItemNewItems -> {
                if (navigator.getCurrentFragment() is DiscoverFragment) {
                    val binding = mainViewBinding!!
                    val newItems = viewModel.userRepository.getUserClient().newManufacturerItemsForUser
                    // A null list counts as one item, so the singular text is used. The time
                    // stored below under "_mnuNewItemsShownMillis" is what checkManufacturerItems
                    // compares against its one-day limit.
                    val itemCount = newItems?.size ?: 1
                    val currentTimeMillis = System.currentTimeMillis()
                    val editor = AppState.usersettings.edit()
                    if (AppState.currentUserId == null) {
                        AppState.currentUserId = AppState.settings.getString("currentUserId", null)
                    }
                    editor.putLong(AppState.currentUserId + "_mnuNewItemsShownMillis", currentTimeMillis).apply()
                    val tooltip = binding.tooltip
                    val background = tooltip.arrow.background
                    // The drawables are mutated before tinting so that the tint stays on this
                    // view's copy and is not shared with other users of the same drawable state.
                    val drawable = (background as LayerDrawable).mutate()
                    val root = binding.root
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(root.context, R.color.primary_20))
                    tooltip.guideline.setGuidelinePercent(0.5f)
                    tooltip.text.text = if (itemCount == 1) {
                        root.context.getString(R.string.mnu_main_timed_tooltip_parcel_added)
                    } else {
                        root.context.getString(R.string.mnu_main_timed_tooltip_parcels_added)
                    }
                    // Fixes the text width at 180dp; -2 is the wrap-content height.
                    val layoutParams = ConstraintLayout.LayoutParams(180.dpToPx(), -2)
                    tooltip.text.layoutParams = layoutParams
                    val bubbleBackground = tooltip.bubble.background
                    DrawableCompat.setTint(
                        bubbleBackground.mutate(),
                        ContextCompat.getColor(root.context, R.color.primary_20)
                    )
                    tooltip.text.setTextColor(ContextCompat.getColor(root.context, R.color.neutral_10))
                    // Unlike the favourites tooltip this one returns false, so touches pass
                    // through to the content underneath.
                    tooltip.root.setOnTouchListener { _, _ -> false }
                    val layout = tooltip.root
                    layout.alpha = 0f
                    layout.translationY = -20f
                    layout.visibility = View.VISIBLE
                    val animator = layout.animate()
                    // Fades in over 600 ms from 20px above and hides 600 ms after the animation
                    // ends.
                    animator.setDuration(600L)
                    animator.alpha(1f)
                    animator.translationY(0f)
                    animator.setStartDelay(0L)
                    animator.withEndAction { layout.postDelayed({ layout.visibility = View.GONE }, 600L) }
                    animator.start()
                    val model = viewModel
                    val userRepository = model.userRepository
                    val newManufacturerItems = userRepository.getUserClient().newManufacturerItemsForUser
                    // Once shown, the new items are cleared on the user client and marked seen in
                    // the view model's scope, so checkManufacturerItems does not queue this
                    // tooltip again for the same items.
                    if (!newManufacturerItems.isNullOrEmpty()) {
                        userRepository.getUserClient().newManufacturerItemsForUser = null
                        model.viewModelScope.launch {
                            userRepository.markManufacturerItemsSeen(newManufacturerItems)
                        }
                    }
                }
            }

            is PopupItemEmail -> {
                val onVerifySuccess = { popupQueue.onPopupDismissed() }
                val isSuccess = popup.isSuccess
                // Success and failure pick different titles, texts and button labels, but in both
                // cases the button only reports the popup as dismissed.
                val titleRes = if (isSuccess) R.string.verify_email_title else R.string.verify_email_title_error
                val descriptionRes =
                    if (isSuccess) R.string.verify_email_description else R.string.verify_email_description_error
                val buttonRes = if (isSuccess) R.string.verify_email_btn_positive else android.R.string.ok
                val builder = ConfirmPopupBuilder(this)
                builder.setTitle(titleRes)
                builder.setMessage(descriptionRes)
                builder.setPositiveButton(buttonRes)
                builder.positiveBtnAction = onVerifySuccess
                popup.dialog = builder.create()
            }

            is PopupItemOrders -> {
                val orders = popup.orders
                // An empty order list shows no banner and leaves the current timer running. The
                // first order in the list drives all the times used below.
                if (orders.isNotEmpty()) {
                    val firstOrder: Order = orders[0]
                    alertBannerVisible.value = true
                    timerDisposable?.dispose()
                    timerDisposable = null

                    var delay = 0

                    // On the first order banner the banner is pushed down by its own height when a
                    // post-purchase screen is due, or otherwise just made opaque. showBanner then
                    // waits 1000 before showing it. Later banners are shown with delay 0.
                    if (firstOrderBanner) {
                        firstOrderBanner = false
                        val bannerHeight = resources.getDimension(R.dimen.alert_banner_height)
                        if (showPostPurchase) {
                            mainViewBinding!!.alertBanner.translationY = bannerHeight
                        } else {
                            mainViewBinding!!.alertBanner.alpha = 1f
                        }

                        delay = 1000
                    }

                    if (orders.size == 1) {
                        val pickupStart = DateUtils2.parseMillis(firstOrder.pickupInterval?.intervalStart!!)
                        val pickupEnd = DateUtils2.parseMillis(firstOrder.pickupInterval!!.intervalEnd!!)
                        // The delay is the seconds until pickup start minus 1800. For example,
                        // pickup starting in two hours gives 7200 - 1800 = 5400 seconds. From then
                        // on each tick hides the banner once the current time passes pickup end.
                        val secondsUntilBanner = TimeUnit.MILLISECONDS.toSeconds(pickupStart - DateUtils2.now()) -
                            TimeUnit.MINUTES.toSeconds(30L)
                        popup.showBanner(mainViewBinding!!, delay) { navigator.openOrder(firstOrder) }
                        // Ticks once per second, starting 30 minutes before the pickup starts
                        val disposable = AndroidSchedulers.mainThread().schedulePeriodicallyDirect(
                            {
                                if (DateUtils2.now() > pickupEnd) {
                                    hideAlertBanner()
                                }
                            },
                            secondsUntilBanner,
                            1L,
                            TimeUnit.SECONDS
                        )
                        // Kept in timerDisposable so the next banner or hideAlertBanner can cancel
                        // it. It is also handed to addDisposable.
                        timerDisposable = disposable
                        addDisposable(disposable)
                    } else {
                        // With several orders the banner opens reservations instead, and one task
                        // hides it ten minutes after the first order's pickup end. For example, an
                        // end 45 minutes away gives a delay of 55 minutes in milliseconds.
                        popup.showBanner(mainViewBinding!!, delay) { navigator.openReservations() }
                        val pickupEnd = DateUtils2.parseMillis(firstOrder.pickupInterval?.intervalEnd!!)
                        val tenMinutes = TimeUnit.MINUTES.toMillis(10L)
                        val disposable = AndroidSchedulers.mainThread().scheduleDirect(
                            { hideAlertBanner() },
                            pickupEnd - DateUtils2.now() + tenMinutes,
                            TimeUnit.MILLISECONDS
                        )
                        timerDisposable = disposable
                        addDisposable(disposable)
                    }
                }
            }
        }
    }

    /**
     * Returns the bottom bar height, plus the alert banner height when a banner is showing or the
     * caller asks for it, truncated to whole pixels. For example, a 168px bar and a 144px banner
     * give 312 while a banner is visible.
     */
    fun getBottomNavHeight(includeAlertBanner: Boolean): Int {
        val navHeight = resources.getDimension(R.dimen.bottom_nav_view_height)
        return (if (alertBannerVisible.value!! || includeAlertBanner) navHeight + resources.getDimension(
            R.dimen.alert_banner_height
        ) else navHeight).toInt()
    }

    /**
     * Above 30 minutes (1800 s) left, the text is absolute: today or tomorrow with the time,
     * otherwise date and time when dateRes is not -1, else empty. At 60 s or less it is the "now"
     * text. In between it is whole minutes rounded down, so 1799 s gives "29".
     */
    fun getPickupTimeText(
        secondsLeft: Long,
        intervalStart: String?,
        todayRes: Int,
        tomorrowRes: Int,
        dateRes: Int,
        minutesRes: Int,
        nowRes: Int
    ): String {
        val text: String
        if (secondsLeft > TimeUnit.MINUTES.toSeconds(30L)) {
            text = if (DateUtils2.isToday(intervalStart)) {
                resources.getString(todayRes, DateUtils2.formatTime(this, intervalStart))
            } else if (DateUtils2.isTomorrow(intervalStart)) {
                resources.getString(tomorrowRes, DateUtils2.formatTime(this, intervalStart))
            } else if (dateRes != -1) {
                resources.getString(
                    dateRes,
                    DateUtils2.formatDate(this, intervalStart),
                    DateUtils2.formatTime(this, intervalStart)
                )
            } else {
                ""
            }
        } else {
            text = if (secondsLeft <= 60L) {
                resources.getString(nowRes)
            } else {
                resources.getString(minutesRes, TimeUnit.SECONDS.toMinutes(secondsLeft).toString())
            }
        }
        return text
    }

    fun navigateTo(destination: Destination, fromPage: String?): ContentFragment {
        // A stored "No selected location" becomes "Your location" once location permission is
        // granted, so the next check refreshes the device position for the feed.
        if (AppState.getSelectedLocationName() == "No selected location" &&
            viewModel.locationManager.getStatus().isGranted()
        ) {
            AppState.setSelectedLocationName("Your location")
        }
        // With "Your location" the feed searches around the device's position: it is looked up (and kept) anew.
        if (AppState.getSelectedLocationName() == "Your location" && viewModel.locationManager.getStatus().isGranted()) {
            // runCatching swallows any failure of this lookup, so navigation goes on even when the
            // position cannot be fetched.
            lifecycleScope.launch { runCatching { viewModel.locationManager.locationClient().fetchLatLngInfo() } }
        }
        // A null fromPage keeps the previous toDeliveryFrom value.
        if (fromPage != null) {
            viewModel.toDeliveryFrom = fromPage
        }
        val fragment: ContentFragment
        val menuItem: Int
        when (destination) {
            Destination.MY_STORE -> {
                fragment = MyStoreFragment.newInstance(viewModel.userRepository.getUserClient().myStoreUrl)
                menuItem = R.id.item_my_store
            }
            Destination.DISCOVER -> {
                fragment = DiscoverFragment()
                menuItem = R.id.item_discover
            }
            Destination.BROWSE,
            Destination.BROWSE_LIST,
            Destination.BROWSE_MAP -> {
                // BROWSE_LIST opens page 0 and BROWSE_MAP page 1. Plain BROWSE uses the stored
                // browse start page, passed to the fragment as STARTPAGE.
                val startPage = when (destination) {
                    Destination.BROWSE_LIST -> 0
                    Destination.BROWSE_MAP -> 1
                    else -> AppState.getBrowseStartPage()
                }
                fragment = BrowseFragment().apply {
                    arguments = Bundle().apply {
                        putInt("STARTPAGE", startPage)
                    }
                }
                menuItem = R.id.item_browse
            }
            Destination.FAVORITES -> {
                fragment = FavoritesFragment()
                menuItem = R.id.item_favourites
            }
            Destination.MORE -> {
                fragment = MePageFragment()
                menuItem = R.id.item_more
            }
            Destination.MANUFACTURER -> {
                fragment = ManufacturerFragment()
                menuItem = R.id.item_manufacturer
            }
            else -> {
                // Destinations not listed above fall back on the stored "isBusinessMode" setting,
                // which defaults to the current user's business flag: My Store for business users,
                // Discover otherwise.
                if (AppState.settings.getBoolean("isBusinessMode", UserDataManager.getCurrentUser().isBusiness())) {
                    fragment = MyStoreFragment.newInstance(viewModel.userRepository.getUserClient().myStoreUrl)
                    menuItem = R.id.item_my_store
                } else {
                    fragment = DiscoverFragment()
                    menuItem = R.id.item_discover
                }
            }
        }
        // Commits the fragment and checks the matching tab; the same fragment is returned so
        // callers can keep working with it.
        replaceFragment(fragment, menuItem)
        return fragment
    }

    /** Lets a tab re-apply the bottom bar's state as the window insets change (the me page does). */
    fun bottomNavigationVisiblity(update: MainActivity.() -> Unit) {
        update()
    }

    /** Shows the bottom bar. */
    fun visibility() {
        mainViewBinding?.bottomNavigationBar?.visibility = View.VISIBLE
    }

    /**
     * Marks the banner hidden and cancels its timer. The banner then fades out and slides down by
     * its height over 500 ms with an accelerating curve, and becomes GONE at the end. That end
     * callback reads the binding null-safely, since it may run late.
     */
    fun hideAlertBanner() {
        alertBannerVisible.value = false
        timerDisposable?.dispose()
        timerDisposable = null
        mainViewBinding!!.alertBanner.clearAnimation()
        val animator = mainViewBinding!!.alertBanner.animate().alpha(0f)
        animator.translationY(mainViewBinding!!.alertBanner.height.toFloat())
            .setDuration(500L)
            .setInterpolator(AccelerateInterpolator())
            .setListener(SimpleAnimatorListener(onEnd = { mainViewBinding?.alertBanner?.visibility = View.GONE }))
            .start()
    }

    fun updateBottomNav(isBusinessMode: Boolean) {
        // The selected tab id is read before the menu is cleared and set again after inflation, so
        // switching menus keeps the same tab checked when it exists in both menus.
        val selectedNavigationItemId = mainViewBinding!!.bottomNavigationBar.selectedItemId
        mainViewBinding!!.bottomNavigationBar.menu.clear()

        // Business mode uses the My Store menu and turns manufacturer features off. Buyer mode
        // uses the normal menu with icon tinting removed, so the icons keep their own colours, and
        // turns manufacturer features on. Any visible banner is hidden on entering business mode.
        if (isBusinessMode) {
            mainViewBinding!!.bottomNavigationBar.inflateMenu(R.menu.bottom_navigation_mystore)
            setManufacturerEnabled(false)
        } else {
            mainViewBinding!!.bottomNavigationBar.inflateMenu(R.menu.bottom_navigation)
            mainViewBinding!!.bottomNavigationBar.itemIconTintList = null
            setManufacturerEnabled(true)
        }

        mainViewBinding!!.bottomNavigationBar.selectedItemId = selectedNavigationItemId

        if (isBusinessMode && alertBannerVisible.value == true) {
            hideAlertBanner()
        }
    }

    /**
     * Leaves the manufacturer tab for Discover once manufacturer items are no longer shown. The
     * check is skipped while no fragment has been added yet.
     */
    fun checkDiscoverFallback() {
        if (supportFragmentManager.fragments.isNotEmpty()) {
            if (navigator.getCurrentFragment() is ManufacturerFragment && !showManufacturerItems) {
                navigateTo(Destination.DISCOVER, null)
            }
        }
    }

    /**
     * Queues a voucher banner only for a non-empty list, but always releases the queue with the
     * "end voucher" label and the view model's delay flag, even when nothing was added.
     */
    fun showVouchers(vouchers: List<Voucher>?) {
        if (vouchers.isNotNullOrEmpty()) {
            popupQueue.add(PopupItemVoucher(vouchers))
        }
        popupQueue.release("end voucher", viewModel.shouldDelayPopups())
    }

    /**
     * When enabled, the manufacturer tab follows the user client's flag and gets its icon. A
     * listener keeps tab and icon in step when the user data changes. When disabled, the flag is
     * false and the listener removed. Both paths then check the Discover fallback and resend the
     * analytics attribute.
     */
    fun setManufacturerEnabled(isManufacturerEnabled: Boolean) {
        if (isManufacturerEnabled) {
            showManufacturerItems = viewModel.userRepository.getUserClient().showManufacturerItems
            val menuItem = mainViewBinding!!.bottomNavigationBar.menu.findItem(R.id.item_manufacturer)
            menuItem.isVisible = showManufacturerItems
            if (showManufacturerItems) {
                updateManufacturerIcon()
            }

            userDataManager.manufacturerListener = {
                menuItem.isVisible = viewModel.userRepository.getUserClient().showManufacturerItems
                updateManufacturerIcon()
            }
        } else {
            showManufacturerItems = false
            userDataManager.manufacturerListener = null
        }
        checkDiscoverFallback()
        sendUserAttributes()
    }

    /**
     * Shows the dotted favourites icon while items are for sale. A favourites tooltip is queued
     * when more than seven days (604,800,000 ms) have passed since it was last shown and Discover
     * is current. A missing timestamp reads as 0, so the first time always qualifies.
     */
    override fun updateFavoritesIcon(hasItemsForSale: Boolean) {
        val favoritesMenuItem = mainViewBinding!!.bottomNavigationBar.menu.findItem(R.id.item_favourites)
        val drawableFavorites = if (hasItemsForSale) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_favorites_dot, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_favorites, null)
        }
        favoritesMenuItem.icon = drawableFavorites

        val currentTime = System.currentTimeMillis()
        if (hasItemsForSale) {
            val usersettings = AppState.usersettings
            if (AppState.currentUserId == null) {
                AppState.currentUserId = AppState.settings.getString("currentUserId", null)
            }
            if (currentTime - usersettings.getLong(AppState.currentUserId + "_favoritesForSaleOverlayShown", 0L) >
                TimeUnit.DAYS.toMillis(7)
            ) {
                if (navigator.getCurrentFragment() is DiscoverFragment) {
                    val favoritesPopup = PopupItemFavorites()
                    popupQueue.enqueue(favoritesPopup, viewModel.shouldDelayPopups())
                }
            }
        }
    }

    // region Drawer item click listener methods

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Drawer and bottom-bar selections both arrive here, since the two listener interfaces
        // declare the same method. It always returns true, so the tapped item is shown as
        // selected.
        onDrawerItemSelected(item)
        return true
    }

    // Selecting the tab already shown keeps it as it is.
    override fun onNavigationItemReselected(item: MenuItem) {}

    /**
     * The first group of ids are drawer tools: they reset stored opt-in state, change the
     * artificial latency, or open screens with fixed sample extras. The remaining ids switch tabs.
     * Whatever the item, the popup queue is then cleared and the popup box hidden.
     */
    fun onDrawerItemSelected(item: MenuItem) {
        when (item.itemId) {
            R.id.clearPushSeen -> {
                AppState.setPushOptInSeen(false)
                showToast("Push re-opt-in has been reset")
            }
            R.id.clearEmailSeen -> {
                AppState.setEmailOptInSeen(false)
                showToast("Email re-opt-in has been reset")
            }
            R.id.clearTimestampOptIn -> {
                // Both re-opt-in timestamps are set four days before now.
                AppState.setEmailReOptInTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4L))
                AppState.setPushReOptInTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4L))
                showToast("Timestamp cleared")
            }
            R.id.goToPurchaseFailed -> {
                val errorDialog = PaymentErrorDialog()
                errorDialog.arguments = Bundle().apply {
                    putInt("drawable", R.drawable.carrot_exclamation_mark_1)
                    putInt("title", R.string.payment_error_title_declined)
                    putInt("message", R.string.payment_error_description_declined)
                }
                errorDialog.show(supportFragmentManager, "error_view")
            }
            R.id.goToMessageActivity -> {
                val messageActivityIntent = Intent(navigator.activity, ServerMessageActivity::class.java)
                messageActivityIntent.putExtra("MESSAGE_URL", "https://google.com/")
                messageActivityIntent.putExtra("BLOCK_APP", AppConfigHolder.config.blockApp)
                navigator.activity.startActivity(messageActivityIntent)
            }
            R.id.goToNewSuccessAnimation -> {
                val newPostPurchaseActivityIntent =
                    Intent(navigator.activity, PostPurchaseActivity::class.java)
                newPostPurchaseActivityIntent.putExtra(
                    "RECEIPT_ID",
                    "145dfsf8sdf51"
                )
                newPostPurchaseActivityIntent.putExtra(
                    "SHARING_URL",
                    "www.google.com"
                )
                newPostPurchaseActivityIntent.putExtra("STORE_NAME", "Test Store")
                newPostPurchaseActivityIntent.putExtra("QUANTITY", 1)
                newPostPurchaseActivityIntent.putExtra("IS_MANUFACTURE", false)
                newPostPurchaseActivityIntent.putExtra("IS_CHARITY", false)
                newPostPurchaseActivityIntent.putExtra("IS_DONATION", false)
                navigator.activity.startActivity(newPostPurchaseActivityIntent)
                navigator.activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            R.id.goToMnuSuccessAnimation -> {
                val mnuPostPurchaseActivityIntent =
                    Intent(navigator.activity, PostPurchaseActivity::class.java)
                mnuPostPurchaseActivityIntent.putExtra(
                    "RECEIPT_ID",
                    "145dfsf8sdf51"
                )
                mnuPostPurchaseActivityIntent.putExtra(
                    "SHARING_URL",
                    "www.google.com"
                )
                mnuPostPurchaseActivityIntent.putExtra("STORE_NAME", "Test Store")
                mnuPostPurchaseActivityIntent.putExtra("QUANTITY", 1)
                mnuPostPurchaseActivityIntent.putExtra("IS_MANUFACTURE", true)
                mnuPostPurchaseActivityIntent.putExtra("IS_CHARITY", false)
                mnuPostPurchaseActivityIntent.putExtra("IS_DONATION", false)
                navigator.activity.startActivity(mnuPostPurchaseActivityIntent)
                navigator.activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            R.id.goToDonationSuccessAnimation -> {
                val donationPostPurchaseActivityIntent =
                    Intent(navigator.activity, PostPurchaseActivity::class.java)
                donationPostPurchaseActivityIntent.putExtra(
                    "RECEIPT_ID",
                    "145dfsf8sdf51"
                )
                donationPostPurchaseActivityIntent.putExtra(
                    "SHARING_URL",
                    "www.google.com"
                )
                donationPostPurchaseActivityIntent.putExtra("STORE_NAME", "Test Store")
                donationPostPurchaseActivityIntent.putExtra("QUANTITY", 1)
                donationPostPurchaseActivityIntent.putExtra("IS_MANUFACTURE", false)
                donationPostPurchaseActivityIntent.putExtra("IS_CHARITY", false)
                donationPostPurchaseActivityIntent.putExtra("IS_DONATION", true)
                navigator.activity.startActivity(donationPostPurchaseActivityIntent)
                navigator.activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            R.id.goToAutoRefundTest -> {
                val autoRefundIntent = Intent(navigator.activity, AutoRefundActivity::class.java)
                navigator.activity.startActivity(autoRefundIntent)
                navigator.activity.overridePendingTransition(
                    R.anim.slide_in_from_bottom_to_top,
                    R.anim.stay
                )
            }
            R.id.normalLatency -> {
                Constants.artificialLatency = 0
                showToast("Removed artificial network latency")
            }
            R.id.highLatency -> {
                // Each tap adds 500 to the artificial latency, so two taps give 1000.
                // normalLatency sets it back to 0.
                Constants.artificialLatency += 500
                showToast(
                    String.format(
                        "Set artificial network latency to %s second(s)",
                        Constants.artificialLatency
                    )
                )
            }
            R.id.item_discover -> {
                replaceFragment(DiscoverFragment(), R.id.item_discover)
            }
            R.id.item_browse -> {
                val navTabIndex = AppState.getBrowseStartPage()
                val browseFragment = BrowseFragment().apply {
                    arguments = Bundle().apply {
                        putInt("STARTPAGE", navTabIndex)
                    }
                }
                replaceFragment(browseFragment, R.id.item_browse)
            }
            R.id.item_favourites -> {
                replaceFragment(FavoritesFragment(), R.id.item_favourites)
            }
            R.id.item_more -> {
                replaceFragment(MePageFragment(), R.id.item_more)
            }
            R.id.item_manufacturer -> {
                // The trailing space in "Navigation " is part of the value stored as the delivery
                // source.
                viewModel.toDeliveryFrom = "Navigation "
                replaceFragment(ManufacturerFragment(), R.id.item_manufacturer)
            }
            R.id.item_my_store -> {
                // Reuses a My Store fragment still held by the fragment manager under the tag
                // "MY_STORE", which is possible because replaceFragment adds fragments instead of
                // replacing while My Store is current. A new one is created otherwise.
                val myStoreFragment =
                    navigator.activity.supportFragmentManager.findFragmentByTag("MY_STORE") as ContentFragment?
                        ?: MyStoreFragment.newInstance(viewModel.userRepository.getUserClient().myStoreUrl)
                replaceFragment(myStoreFragment, R.id.item_my_store)
            }
            else -> {
                // Unknown ids fall back the same way navigateTo does, on the stored business-mode
                // setting.
                if (AppState.settings.getBoolean("isBusinessMode", UserDataManager.getCurrentUser().isBusiness())) {
                    replaceFragment(
                        MyStoreFragment.newInstance(viewModel.userRepository.getUserClient().myStoreUrl),
                        R.id.item_my_store
                    )
                } else {
                    replaceFragment(DiscoverFragment(), R.id.item_discover)
                }
            }
        }

        popupQueue.clear(mainViewBinding!!)
        mainViewBinding!!.popupBox.visibility = View.GONE
    }

    /**
     * Sends a single user attribute, DELIVERY_AVAILABLE, set to the current showManufacturerItems
     * value.
     */
    fun sendUserAttributes() {
        val userAttributesMap = mapOf(
            Pair(
                AnalyticsKey.DELIVERY_AVAILABLE,
                showManufacturerItems
            )
        )
        viewModel.analyticsManager.tracker.setUserAttributes(userAttributesMap)
    }

    /**
     * Queues the new-items tooltip only when the user has new manufacturer items, Discover is
     * current, and more than one day (86,400,000 ms) has passed since it was last shown. A missing
     * timestamp reads as 0.
     */
    fun checkManufacturerItems() {
        if (viewModel.userRepository.getUserClient().newManufacturerItemsForUser.isNotNullOrEmpty() &&
            navigator.getCurrentFragment() is DiscoverFragment
        ) {
            val currentTime = System.currentTimeMillis()
            val usersettings = AppState.usersettings
            if (AppState.currentUserId == null) {
                AppState.currentUserId = AppState.settings.getString("currentUserId", null)
            }
            if (currentTime - usersettings.getLong(AppState.currentUserId + "_mnuNewItemsShownMillis", 0L) >
                TimeUnit.DAYS.toMillis(1)
            ) {
                val newItemsPopup = PopupItemNewItems()
                popupQueue.enqueue(newItemsPopup, viewModel.shouldDelayPopups())
            }
        }
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /** The tabs' name for [fromWidget]. */
    var isFromWidget: Boolean
        get() = fromWidget
        /**
         * The JVM name keeps the Java setter as setIsFromWidget.
         */
        @JvmName("setIsFromWidget") set(value) {
            fromWidget = value
        }

    /** Sent the chosen location whenever it changes; the browse tab's location bar follows it. */
    val locationLiveData = androidx.lifecycle.MutableLiveData<com.app.tgtg.model.remote.item.LatLngInfo?>()

    fun navigateToDiscover() {
        navigateTo(Destination.DISCOVER, null)
    }

    /** Keeps a tab's content clear of the bottom navigation bar as the insets change. */
    fun onFragmentMarginChanged(fragment: androidx.fragment.app.Fragment, margins: app.ui.update.Margins) {
        // Sets the bottom padding to the bar height, including the banner only while one is
        // visible. The left, top and right paddings are set to 0.
        fragment.view?.setPadding(0, 0, 0, getBottomNavHeight(false))
    }

    /**
     * Opens what a browse-tab button asks for ([app.browse.ButtonAction] values): the filters sheet
     * (with the current search text) or the location picker.
     */
    fun navigate(action: Int, searchText: String?) {
        when (action) {
            app.browse.ButtonAction.DO_FILTER.value -> {
                // The filters sheet is told its source is "Browse" and gets the search text, which
                // may be null. Action values other than the two handled here do nothing.
                val sheet = app.filters.FiltersBottomSheetFragment()
                sheet.arguments = Bundle().apply {
                    putString("source", "Browse")
                    putString("searchText", searchText)
                }
                sheet.show(supportFragmentManager, "FiltersBottomSheetFragment")
            }
            app.browse.ButtonAction.GET_LOCATION.value -> navigateViaLogin(action)
        }
    }

    /** Opens the location picker ([app.browse.ButtonAction.GET_LOCATION]). */
    fun navigateViaLogin(action: Int) {
        if (action == app.browse.ButtonAction.GET_LOCATION.value) {
            // The location picker is started by class name, with no extras.
            startActivity(Intent().setClassName(this, "com.app.tgtg.activities.locationpicker.LocationPickerActivity"))
        }
    }

    /**
     * The manufacturer tab shows the dotted delivery icon while manufacturer supply is available.
     */
    fun updateManufacturerIcon() {
        val manufacturerMenuItem = mainViewBinding!!.bottomNavigationBar.menu.findItem(R.id.item_manufacturer)
        val managerIcon = if (viewModel.userRepository.getUserClient().isManufacturerSupplyAvailable) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_delivery_dot, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_delivery, null)
        }
        manufacturerMenuItem.icon = managerIcon
    }

    // endregion

    fun replaceFragment(fragment: ContentFragment, menuItem: Int) {
        // Leaving the manufacturer tab for Discover, Browse, Favorites or More first calls
        // updateState(true) on the manufacturer fragment, before it is replaced.
        if (navigator.currentDestination == Destination.MANUFACTURER &&
            (fragment.getDestination() == Destination.DISCOVER || fragment.getDestination() == Destination.BROWSE ||
                fragment.getDestination() == Destination.FAVORITES || fragment.getDestination() == Destination.MORE) &&
            navigator.getCurrentFragment() is ManufacturerFragment
        ) {
            (navigator.getCurrentFragment() as ManufacturerFragment).updateState(true)
        }
        val fragmentTransaction = navigator.activity.supportFragmentManager.beginTransaction()
        // While My Store is current the new fragment is added on top instead of replacing it, so
        // the My Store fragment stays in the fragment manager under its tag. Every other case
        // replaces the content frame's fragment.
        if (navigator.currentDestination == Destination.MY_STORE) {
            fragmentTransaction.add(R.id.content_frame, fragment, fragment.getDestination().name)
        } else {
            fragmentTransaction.replace(R.id.content_frame, fragment, fragment.getDestination().name)
        }
        // Each fragment is tagged with its destination name. onSaveInstanceState saves that name
        // and onCreate turns it back into a Destination with valueOf.
        navigator.currentDestination = fragment.getDestination()
        fragmentTransaction.commit()
        // The safe call covers ids missing from the current menu, such as a buyer tab while the My
        // Store menu is inflated.
        mainViewBinding!!.bottomNavigationBar.menu.findItem(menuItem)?.isChecked = true
    }

    override fun onInstallStateUpdated(installState: Any) {
        // When the install status is 11, a badge is shown over the bottom bar, offset by its
        // height without the banner.
        if ((installState as InstallState).installStatus() == 11) {
            showPopupBadge(
                mainViewBinding!!.bottomNavigationBar, getBottomNavHeight(false)
            )
        }
    }

    /**
     * Acts only while the Browse tab shows its map page. A down event hides the map overlay and
     * clears a store or cluster selection. An up event above the item list either fades out a
     * visible list or asks the view model to show the list, and resets the dragging flag. The
     * event always goes on to the normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val fragment = navigator.getCurrentFragment()
        if (fragment is BrowseFragment && event != null) {
            val browseBinding = fragment.binding
            if (browseBinding != null) {
                val fragmentPos: Int = browseBinding.viewPager.currentItem
                if (fragment.viewPagerAdapter.getFragment(fragmentPos) is FragmentBrowseMap) {
                    val f = fragment.viewPagerAdapter.getFragment(fragmentPos) as? FragmentBrowseMap
                    if (f != null) {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            f.mapOverlay?.hide()
                            if (f.isItemSelected) {
                                val state = f.selectionState
                                if (state != null && (state == StoreSelected || f.selectionState == ClusterSelected)) {
                                    f.resetSelection()
                                }
                            }
                        }
                        if (event.action == MotionEvent.ACTION_UP) {
                            if (event.y < f.binding!!.itemsRecyclerView.y) {
                                if (!f.isDragging) {
                                    if (f.binding!!.itemsRecyclerView.visibility == View.VISIBLE) {
                                        // The property animator starts on its own, so the list
                                        // fades over 250 ms, showList turns true when the fade
                                        // starts, and the list becomes GONE at its end.
                                        val animator = f.binding!!.itemsRecyclerView.animate().alpha(0.0f)
                                            .setDuration(250L)
                                        val listener = SimpleAnimatorListener()
                                        listener.onEnd = { f.binding?.itemsRecyclerView?.visibility = View.GONE }
                                        listener.onStart = { f.getViewModel().showList.value = true }
                                        animator.setListener(listener)
                                    } else {
                                        f.getViewModel().showList.value = true
                                    }
                                } else {
                                    f.getViewModel().showList.value = true
                                }
                            }
                            f.isDragging = false
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Acts only on RESULT_OK with a "refresh" extra. Browse refreshes only when the extra is true,
     * while Discover refreshes whatever its value and receives the data. refreshOnReenter then
     * stops onActivityResult from refreshing again.
     */
    public override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("refresh")) {
            refreshOnReenter = true
            when (val fragment = navigator.getCurrentFragment()) {
                is BrowseFragment -> {
                    if (data.getBooleanExtra("refresh", false)) {
                        refreshTriggered = true
                        fragment.refresh()
                    }
                }
                is DiscoverFragment -> {
                    refreshTriggered = true
                    fragment.onRefresh(data)
                }
            }
        }
    }

    /**
     * The refresh block runs only when onActivityReenter has not already handled this return. The
     * request code is then handled separately, whatever the refresh outcome.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!refreshOnReenter && (resultCode == Activity.RESULT_OK && data != null) && data.hasExtra(
                "refresh"
            )
        ) {
            when (val curFragment = navigator.getCurrentFragment()) {
                is BrowseFragment -> {
                    if (data.getBooleanExtra("refresh", false)) {
                        refreshTriggered = true
                        curFragment.refresh()
                    }
                }
                is DiscoverFragment -> {
                    refreshTriggered = true
                    curFragment.onRefresh(data)
                }
                is FavoritesFragment -> {
                    if (data.getBooleanExtra(
                            "refresh",
                            false
                        )
                    ) {
                        refreshTriggered = true
                        curFragment.refresh()
                        // For example, currentPage 3 with lastLoadedPage 2 sets cancelNextPage,
                        // moves currentPage to 4 and loads page 3.
                        val viewModel = curFragment.getViewModel()
                        val lastPage = viewModel.currentPage
                        if (lastPage > viewModel.lastLoadedPage) {
                            viewModel.cancelNextPage = true
                        }
                        val nextPage = lastPage + 1
                        viewModel.currentPage = nextPage
                        curFragment.loadPage(lastPage)
                    }
                }
                is ManufacturerFragment -> {
                    if (data.getBooleanExtra(
                            "refresh",
                            false
                        )
                    ) {
                        refreshTriggered = true
                        curFragment.refresh()
                    }
                }
            }
        }
        // Cleared after every result so the next return is handled normally.
        refreshOnReenter = false
        when (requestCode) {
            // Request 128: a not-fresh report shows its snackbar over the content; otherwise a
            // rating of 5 starts the review flow, but only if reviewInfo has arrived. Without data
            // the rating is null and nothing happens.
            128 -> {
                val rating: Int? = data?.getIntExtra("ORDER_RATING", 0)
                if (data?.getBooleanExtra("FOOD_NOT_FRESH", false) == true) {
                    SnackbarHelper.showFoodNotFresh(this, mainViewBinding!!.contentFrame)
                } else if (rating != null && rating == 5) {
                    reviewInfo?.let {
                        reviewManager.launchReviewFlow(this, it)
                    }
                }
            }
            // Request 654 with RESULT_OK and data refreshes Browse and copies the filter manager's
            // current filter onto it when one exists.
            654 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val curFragment = navigator.getCurrentFragment()
                    if (curFragment is BrowseFragment) {
                        curFragment.refresh()
                        val filter = curFragment.getViewModel().filterManager.currentFilter
                        if (filter != null) {
                            curFragment.filter = filter
                        }
                    }
                }
            }
            // Request 710 with RESULT_OK switches to the business menu, refreshes My Store and
            // reopens home on the My Store tab.
            710 -> {
                if (resultCode == Activity.RESULT_OK) {
                    updateBottomNav(true)
                    viewModel.myStoreManager.refresh()
                    HomeNavigation.openHome(this, Destination.MY_STORE)
                }
            }
            // Request 1000: result 1001 shows the sent message as a snackbar after 600 ms. The
            // attachments-closed result goes through the back dispatcher, so the navigator handles
            // it like a back press.
            1000 -> {
                if (resultCode == 1001) {
                    val message =
                        getString(R.string.contact_us_message_sent)
                    val snackbar = SnackbarPresenter(this)
                    snackbar.message = message
                    snackbar.context = this
                    snackbar.delay = 600L
                    snackbar.show()
                } else if (resultCode == ActivityResultHandler.CONTACT_US_ATTACHMENTS_ACTIVITY_RESULT_CLOSED) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            // Request 1234 with result 1267 shows the web view's sent message the same way, after
            // 600 ms.
            1234 -> {
                if (resultCode == 1267) {
                    val message =
                        getString(R.string.webview_message_sent)
                    val snackbar = SnackbarPresenter(this)
                    snackbar.message = message
                    snackbar.context = this
                    snackbar.delay = 600L
                    snackbar.show()
                }
            }
            // Request 222 with RESULT_OK refreshes the current tab. Favorites is reset first, and
            // the manufacturer tab hides its error view and shows its content before refreshing.
            222 -> {
                if (resultCode == Activity.RESULT_OK) {
                    when (val curFragment = navigator.getCurrentFragment()) {
                        is BrowseFragment -> {
                            curFragment.refresh()
                        }
                        is DiscoverFragment -> {
                            curFragment.refresh()
                        }
                        is FavoritesFragment -> {
                            curFragment.reset()
                            curFragment.refresh()
                        }
                        is ManufacturerFragment -> {
                            curFragment.binding!!.errorView.visibility = View.GONE
                            curFragment.binding!!.contentLayout.visibility = View.VISIBLE
                            curFragment.binding!!.recyclerView.visibility = View.VISIBLE
                            curFragment.refresh()
                        }
                    }
                }
            }
            // Request 223 refreshes Browse or Discover whatever the result code.
            223 -> {
                when (val curFragment = navigator.getCurrentFragment()) {
                    is BrowseFragment -> {
                        curFragment.refresh()
                    }
                    is DiscoverFragment -> {
                        curFragment.refresh()
                    }
                }
            }
        }
    }

    /**
     * The order matters here: the binding must exist before the navigator and bar setup,
     * userDataManager before updateBottomNav (which sets its listener), and the permission
     * launcher must be registered during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.applyStatusBarColor(this, R.color.beige_10)

        mainViewBinding = MainViewBinding.inflate(layoutInflater)
        setContentView(mainViewBinding!!.root)
        navigator = ContentNavigator(this)
        userDataManager = UserDataManager(viewModel.userRepository)

        mLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

        // The three loads run as separate coroutines, so one slow request does not hold back the
        // others. Their results arrive through the LiveData observed below.
        lifecycleScope.launch {
            viewModel.userRepository.getVouchers()
        }

        lifecycleScope.launch {
            viewModel.userRepository.getManufacturerTs()
        }

        lifecycleScope.launch {
            viewModel.userRepository.getOrders()
        }

        // Orders are added to the queue without releasing it; vouchers go through showVouchers,
        // which releases the queue. Favourites-for-sale updates only change the tab icon and may
        // queue the tooltip.
        viewModel.orders.observeNonNull(this) { orders -> popupQueue.add(PopupItemOrders(orders)) }
        viewModel.vouchers.observeNonNull(this) { vouchers -> showVouchers(vouchers) }
        viewModel.favoritesForSale.observeNonNull(this) { hasItemsForSale -> updateFavoritesIcon(hasItemsForSale) }

        // Handles back presses
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The drawer is locked closed so it cannot be swiped open, though its item listener stays
        // attached.
        mainViewBinding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        mainViewBinding!!.navigationDrawer.setNavigationItemSelectedListener(this)

        // The business-mode setting defaults to the current user's business flag when it has never
        // been stored.
        updateBottomNav(AppState.settings.getBoolean("isBusinessMode", UserDataManager.getCurrentUser().isBusiness()))

        // Styled Bottom navigation:
        val tenon = ResourcesCompat.getFont(this, R.font.tenon)
        // Every tab title gets the tenon font through a span across its whole length. This runs
        // after updateBottomNav so the menu is already inflated.
        val size = mainViewBinding!!.bottomNavigationBar.menu.size()
        for (i in 0 until size) {
            val menuItem = mainViewBinding!!.bottomNavigationBar.menu.getItem(i)
            val string = SpannableString(menuItem.title)
            string.setSpan(FontLoader(tenon!!), 0, string.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            menuItem.title = string
        }
        mainViewBinding!!.bottomNavigationBar.setOnItemSelectedListener(this)
        mainViewBinding!!.bottomNavigationBar.setOnItemReselectedListener(this)

        if (intent.hasExtra("TOKEN") && intent.getStringExtra("TOKEN") != null) {
            viewModel.token = intent.getStringExtra("TOKEN")!!
        }
        if (intent.hasExtra("FROM_WIDGET")) {
            fromWidget = intent.getBooleanExtra("FROM_WIDGET", false)
        }
        if (intent.hasExtra("TO_DELIVERY_FROM")) {
            viewModel.toDeliveryFrom = intent.getStringExtra("TO_DELIVERY_FROM")
        }

        // Update checks run only when the launch asked for them, and the install-state listener is
        // registered while holding the update helper's lock.
        if (intent.getBooleanExtra("SHOULD_LOOK_FOR_UPDATE", false)) {
            val updateHelper = getAppUpdateHelper()
            synchronized(updateHelper) {
                updateHelper.updateManager.registerListener(this)
            }
            checkForUpdates()
        }

        var showNewItems = false
        if (intent.hasExtra("ACTION")) {
            val action = intent.getSerializableExtra("ACTION") as HomeScreenNavigationBuilder.Actions
            // Ordinal 0 logs in with the token when one was passed and starts an update, 1 opens
            // Discover for new items, 2 and 5 schedule a bag or parcel post-purchase screen. Other
            // ordinals do nothing here.
            when (action.ordinal) {
                0 -> {
                    val model = viewModel
                    val token = model.token
                    if (token != null) {
                        model.viewModelScope.launch {
                            model.userRepository.loginWithToken(token)
                        }
                    }
                    getAppUpdateHelper().startUpdate(this)
                    checkForUpdates()
                }
                1 -> {
                    showNewItems = true
                }
                2 -> {
                    showPostPurchase = true
                    postPurchaseType = PostPurchaseType.Bag
                }
                5 -> {
                    showPostPurchase = true
                    postPurchaseType = PostPurchaseType.Parcel
                }
            }
        }
        // The filter comes from saved state first, then from the intent, and is left unset when
        // neither has one.
        val filter: BrowseFilter? = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("FILTER")
        } else if (intent.hasExtra("FILTER")) {
            intent.getParcelableExtra("FILTER")
        } else {
            null
        }
        if (filter != null) {
            viewModel.filterManager.setFilter(filter)
        }

        //Restore last fragment after configuration change or launch default or from intent fragment
        val destination = when {
            // Saved state wins: a missing tag is read as "DEFAULT". Without saved state, new items
            // lead to Discover, then an intent destination is used, else Browse.
            savedInstanceState != null -> Destination.valueOf(
                savedInstanceState.getString("CURRENT_FRAGMENT_TAG")
                    ?: "DEFAULT"
            )
            showNewItems -> Destination.DISCOVER
            intent.hasExtra("DESTINATION") -> intent.getSerializableExtra("DESTINATION") as Destination
            else -> Destination.BROWSE
        }

        navigateTo(destination, null)

        applyInsets(mainViewBinding!!.topView, mainViewBinding!!.bottomNavigationBar)

        viewModel.trackEvent(AnalyticsEvent.CORE_APP_READY, null)

        // Review info is requested in the background and stored only on success, for use after a
        // five-star rating.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }

        // No filter set yet: start with a default one
        if (!viewModel.filterManager.currentFilter.isApplied) {
            // The default filter also gets the stored user location, and the filter-changed flag
            // is then cleared either way.
            val newFilter = BrowseFilter()
            val filterManager = viewModel.filterManager
            filterManager.setFilter(newFilter)
            filterManager.userLocation = AppState.getUserLocation()
        }
        AppState.setFilterChanged(false)

        //Kano Experiments
        val mgr = viewModel.experimentManager
        // The profile prompt is shown when either experiment variant is
        // "demographicspopup_enabled" and the user has demographic screens. A missing variant
        // counts as disabled.
        val expansionVariant = mgr.getVariant(ExperimentKeys.APPTRK_KANO_DEMOGRAPHICS_POPUP)
        val expansionVariant2 =
            mgr.getVariant(ExperimentKeys.APPTRK_KANO_DEMOGRAPHICS_POPUP_EXPANSION)
        val enabled1 = expansionVariant?.equalsVariant("demographicspopup_enabled") ?: false
        val enabled2 = expansionVariant2?.equalsVariant("demographicspopup_enabled") ?: false
        if ((enabled1 || enabled2) && viewModel.userRepository.getUserClient().demographicScreens.isNotEmpty()) {
            val dialog = BottomSheetDialog(
                this,
                R.style.AppBottomSheetDialogTheme
            )
            var trackDismissal = true
            var completeClicked = false
            val dialogBinding =
                DemographicDialogBinding.inflate(
                    layoutInflater,
                    null,
                    false
                )

            //Click listeners
            dialogBinding.complete.setOnClickListener {
                // Completing clears trackDismissal and opens the More tab, so the dismiss listener
                // below does not report a queue dismissal.
                trackDismissal = false
                completeClicked = true
                dialog.dismiss()
                navigateTo(Destination.MORE, null)
            }

            dialogBinding.later.setOnClickListener {
                completeClicked = false
                dialog.dismiss()
            }

            dialog.setContentView(dialogBinding.root)

            // Only "later" or any other way of closing the sheet reports the dismissal to the
            // popup queue.
            dialog.setOnDismissListener {
                if (trackDismissal && !completeClicked) {
                    popupQueue.onPopupDismissed()
                }
            }

            // The sheet is shown directly rather than through the queue, and the prompt event is
            // tracked right after.
            dialog.show()

            viewModel.trackEvent(AnalyticsEvent.TEMP_SCREEN_COMPLETE_PROFILE_PROMPT, null)
        }
    }

    /**
     * Clears the popup queue with the binding, which therefore must still be set, and removes the
     * back callback from the dispatcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        popupQueue.clear(mainViewBinding!!)
        onBackPressedCallback.remove()
    }

    /**
     * Pauses the popup queue while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        popupQueue.pause(mainViewBinding!!)
    }

    /**
     * Browse always switches its location bar to "your location" and refreshes. On a grant it also
     * hides the list page's error view or clears the map page's selection. Discover stores "Your
     * location" and refreshes, and Favorites just refreshes. Other tabs are left as they are.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val curFragment = navigator.getCurrentFragment()
        Logger.debug("onRequestPermissionResults: curFragment = $curFragment,   grantResults = $grantResults")
        when (curFragment) {
            is BrowseFragment -> {
                val cityName = getString(R.string.location_picker_your_location)
                curFragment.binding!!.locationView.setCityName(cityName)
                curFragment.binding!!.locationView.setLocationIcon(R.drawable.ic_map_marker)
                AppState.setSelectedLocationName("Your location")
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val fragPos: Int =
                        curFragment.binding!!.viewPager.currentItem
                    if (curFragment.viewPagerAdapter.getFragment(
                            fragPos
                        ) is FragmentBrowseList
                    ) {
                        val listFragment =
                            curFragment.viewPagerAdapter.getFragment(fragPos) as FragmentBrowseList
                        listFragment.binding!!.errorView.visibility = View.GONE
                    } else if (curFragment.viewPagerAdapter.getFragment(
                            fragPos
                        ) is FragmentBrowseMap
                    ) {
                        (curFragment.viewPagerAdapter.getFragment(fragPos) as FragmentBrowseMap).resetSelection()
                    }
                }
                curFragment.refresh()
            }
            is DiscoverFragment -> {
                AppState.setSelectedLocationName("Your location")
                curFragment.refresh()
            }
            is FavoritesFragment -> curFragment.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Caps the overlay's scroll view at the container height minus 200dp. For example, a
        // 1600px container on a 3x screen gives 1000px. Before layout the height is 0, the result
        // is negative, and nothing changes.
        val maxScrollHeight =
            mainViewBinding!!.favoritesOverlay.container.height - 200.dpToPx()
        if (maxScrollHeight > 0) {
            if (mainViewBinding!!.favoritesOverlay.scrollView.height > maxScrollHeight) {
                val params = mainViewBinding!!.favoritesOverlay.scrollView.layoutParams
                params.height = maxScrollHeight
                mainViewBinding!!.favoritesOverlay.scrollView.layoutParams = params
            }
        }

        // Without a pending sync the device info is synced locally only. With one, the server is
        // updated only once no loading overlay is showing, and the flag is cleared then.
        if (!pendingSync) {
            viewModel.viewModelScope.launch {
                viewModel.userRepository.syncDeviceInfo(updateServer = false)
            }
        } else {
            val binding = mainViewBinding
            if (!(binding != null && binding.loadingOverlay.visibility == View.VISIBLE) && pendingSync) {
                pendingSync = false
                viewModel.viewModelScope.launch {
                    viewModel.userRepository.syncDeviceInfo(updateServer = true)
                }
            }
        }

        // The user is fetched again on every resume.
        viewModel.viewModelScope.launch {
            viewModel.userRepository.getUser()
        }

        val anyExpiredPaymentMethods =
            viewModel.userRepository.getUserClient().hasExpiredPaymentMethods
        val isBuyerMode =
            !AppState.settings.getBoolean("isBusinessMode", UserDataManager.getCurrentUser().isBusiness())
        val meMenuItem = mainViewBinding!!.bottomNavigationBar.menu.findItem(R.id.item_more)
        // Buyers see the "me" icon and title, business users the "more" ones. Each icon has a
        // dotted form when any payment method has expired.
        val meIconResourceId = if (isBuyerMode) {
            if (anyExpiredPaymentMethods) {
                R.drawable.ic_me_dot
            } else {
                R.drawable.ic_me
            }
        } else {
            if (anyExpiredPaymentMethods) {
                R.drawable.ic_more_dot
            } else {
                R.drawable.ic_more
            }
        }
        meMenuItem.icon = ResourcesCompat.getDrawable(resources, meIconResourceId, null)
        meMenuItem.title = getString(
            if (isBuyerMode) {
                R.string.bottom_navigation_me
            } else {
                R.string.bottom_navigation_more
            }
        )

        // New manufacturer items are checked only after the update info request succeeds.
        getAppUpdateHelper().getUpdateInfo().addOnSuccessListener {
            checkManufacturerItems()
        }
    }

    /**
     * Saves the current destination's name, which onCreate restores through Destination.valueOf.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("CURRENT_FRAGMENT_TAG", navigator.currentDestination.name)
    }
}
