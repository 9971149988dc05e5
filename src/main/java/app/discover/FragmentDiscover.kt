package app.discover

import base.BaseFragment
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import backpress.BackPressedCallback
import androidx.appcompat.app.AlertDialog
import app.databinding.UserReferralWelcomeDialogBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.BucketListTouchListener
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.google.android.material.appbar.AppBarLayout
import app.databinding.DiscoverFragmentBinding as MainScreenBinding
import app.databinding.PanicMessageBinding
import app.databinding.VerifyEmailBinding
import app.databinding.UserReferralClaimedDialogBinding
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination as NavigationDestination
import app.ui.DisplayUtils
import com.app.tgtg.util.SimpleAnimatorListener
import app.ui.extensions.observeValue
import app.ui.extensions.show
import app.ui.extensions.viewClickBinder
import app.ui.update.Margins
import app.util.hasLocationPermission
import app.util.isLocationEnabled
import app.util.isNetworkAvailable
import app.prefs.getBooleanPref
import androidx.core.content.ContextCompat
import app.tracking.ItemRepository
import discover.view.DiscoverListAdapter
import core.AppConfigHolder
import settings.AppState as AppSettings
import errors.LoadError
import errors.LoadErrorNone
import discover.ReferralState as AppState
import analytics.AnalyticsKey
import analytics.AnalyticsEvent
import analytics.TrackingOrigin
import java.util.ArrayList
import javax.inject.Inject

// Looks up a required child view and fails the way generated view bindings do when it is missing
private fun <T : View> View.find(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Hosts the discover list. onCreateView builds the view binding by hand, and onViewCreated wires
 * the view model observers, the list adapter, the banners, search and the referral dialogs.
 * onResume reloads buckets and shows the panic banner. scrollOffset collects the heights of the
 * banners stacked above the list, so each banner adds its measured height after its first layout.
 */
class FragmentDiscover : BaseFragment() {
    // Set in onCreateView and cleared in onDestroyView. Every binding!! call must run between the
    // two, and callbacks that can fire later use binding?. instead.
    var binding: MainScreenBinding? = null

    override val screenType: NavigationDestination
        get() = NavigationDestination.DISCOVER

    lateinit var itemRepository: ItemRepository

    // Whatever is injected here is overwritten in onCreateView with AppConfigHolder.config, so all
    // later reads use that shared config.
    @Inject
    lateinit var userDataManager: AppConfigHolder
    // Scoped to this fragment and created on first access through discoverViewModel.
    private val discoverViewModelLazy: Lazy<DiscoverViewModel> = viewModels()
    val discoverViewModel: DiscoverViewModel
        get() = discoverViewModelLazy.value
    // Scoped to the host activity, so the filter state is shared with other screens of that
    // activity and survives this fragment's view.
    private val filtersViewModelLazy: Lazy<FiltersViewModel> = activityViewModels()
    val filtersViewModel: FiltersViewModel
        get() = filtersViewModelLazy.value

    // The host activity, set in onViewCreated. It is passed to every loadBuckets call, and
    // onResume runs after onViewCreated, so it is set by then.
    private var favoritesListener: FavoritesForSaleListener? = null
    private lateinit var discoverAdapter: DiscoverListAdapter
    // The list's scroll state, captured in onPause. The adapter's submitHandler restores it when
    // new data is submitted, so the list keeps its position across a pause.
    private var savedLayoutState: Parcelable? = null
    // The total height of the banners above the list. The panic and verify-email banners add to it
    // after layout, and hideHeaderAnimated animates it back down.
    private var scrollOffset = 0
    // The panic banner height already counted in scrollOffset, so a later resume adds only the
    // change. Example: a first layout at 120 adds 120; a later layout at 150 adds only 30.
    private var panicBannerOffset = 0
    // Disposes the current marginEmitter subscription. It is replaced on each loadItems call and
    // run in onDestroyView.
    private var releaseMargins: (() -> Unit)? = null
    // The loyalty banner's height, recorded on its first layout.
    private var bannerHeight = 0
    // True from the moment a search is submitted until it is cancelled. While it is true,
    // updateLocationAndSearch also resets the search fragment's list.
    var searchPending = false
    // Title-value pairs read by getFilterValue and emptied by handleRefreshResult.
    private val filterPairs = ArrayList<Pair<String, Int>>()

    // The last margins emitted by the host activity. animateBanner adds their bottom to the
    // loyalty banner's travel, and uses 0 while this is null.
    private var headerOffsets: Margins? = null

    // Each find call throws a NullPointerException naming the resource if an ID is missing from
    // the layout. The root must be a CoordinatorLayout for the cast to succeed.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.discover_fragment, container, false)
        userDataManager = AppConfigHolder.config

        binding = MainScreenBinding(
            rootLayout = root as CoordinatorLayout,
            topToolbar = root.find<AppBarLayout>(R.id.app_bar),
            bucketListRecyclerView = root.find<RecyclerView>(R.id.bucketListRecyclerView),
            cvLoyaltyBanner = root.find<LoyaltyCardView>(R.id.cvLoyaltyBanner),
            container = root,
            discoverMessageBar = root.find<MessageBarView>(R.id.discoverMessageBar),
            errorView = root.find<GenericErrorView>(R.id.errorView),
            floatingHeaderLayout = root.find<ConstraintLayout>(R.id.floatingHeaderLayout),
            loadingProgressBar = root.find<TGTGLoadingView>(R.id.loadingProgressBar),
            locationView = root.find<DiscoverLocationView>(R.id.locationView),
            loyaltyCardViewBanner = root.find<FrameLayout>(R.id.loyaltyCardViewBanner),
            panicMessageView = root.find<View>(R.id.panicMessageView).let { panicRoot ->
                PanicMessageBinding(
                    panicRoot as ConstraintLayout,
                    panicRoot.find<ImageView>(R.id.panicClose),
                    panicRoot.find<ImageView>(R.id.panicIcon),
                    panicRoot.find<TextView>(R.id.panicMessage)
                )
            },
            searchBottomView = root.find<FrameLayout>(R.id.searchBottomView),
            searchPlusFilterView = root.find<SearchAndFilterView>(R.id.searchPlusFilterView),
            verifyEmailView = root.find<View>(R.id.verifyEmailView).let { verifyRoot ->
                VerifyEmailBinding(
                    verifyRoot.find<ImageView>(R.id.attentionIcon),
                    verifyRoot.find<ImageView>(R.id.continueIcon),
                    verifyRoot.find<TextView>(R.id.title),
                    verifyRoot as ConstraintLayout
                )
            }
        )

        return root
    }

    // Disposing the margin subscription here means no later emission scrolls the list of a view
    // that is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        releaseMargins?.invoke()
        releaseMargins = null
    }

    override fun onPause() {
        super.onPause()
        // Runs before onDestroyView, so the binding is still set here.
        savedLayoutState = binding!!.bucketListRecyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // The first argument forces a reload only when MainActivity.shouldRefreshOnResume is set.
        // onViewCreated clears that flag, so a plain resume after the view is created does not
        // force one.
        discoverViewModel.loadBuckets(
            MainActivity.shouldRefreshOnResume,
            isLocationEnabled(requireContext()),
            hasLocationPermission(requireContext()),
            isNetworkAvailable(),
            favoritesListener
        )

        // hasPanicMessage is checked first, so the !! on panicMessage relies on that check.
        if (userDataManager.hasPanicMessage()) {
            val panicMessage = userDataManager.userConfig.panicMessage!!
            val panic = binding!!.panicMessageView
            val banner = panic.panicBanner
            // The banner height is only known after layout. The listener removes itself on its
            // first call, and the banner height is counted in scrollOffset only once.
            banner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollOffset += banner.height - panicBannerOffset
                    panicBannerOffset = banner.height
                }
            })
            panic.panicMessage.text = panicMessage
            banner.show(true)
            // An empty listener makes the banner consume taps, so they do not reach the list under
            // it.
            banner.setOnClickListener { }
            // Closing only hides the banner. scrollOffset keeps the height it was given.
            viewClickBinder(panic.panicClose) {
                panic.panicBanner.show(false)
            }
        }

        // The loyalty card is refreshed only while it is visible.
        val loyaltyCardView = binding!!.cvLoyaltyBanner
        if (loyaltyCardView.visibility == View.VISIBLE) {
            loyaltyCardView.setState(discoverViewModel.userRepository.loyaltyCard)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // resetFilterCount acts as a one-shot flag: when it is set, it is cleared and this load of
        // the filters is skipped.
        if (filtersViewModel.state.value.resetFilterCount) {
            filtersViewModel.state.value.resetFilterCount = false
        } else {
            filtersViewModel.load()
        }

        // The host activity must implement FavoritesForSaleListener, or this cast throws.
        favoritesListener = requireActivity() as FavoritesForSaleListener
        val hostActivity = requireActivity()
        if (hostActivity is MainActivity) {
            // fromWidget is copied into the view model and then cleared, so it applies to one view
            // creation only.
            discoverViewModel.initialized = hostActivity.fromWidget
            hostActivity.fromWidget = false
        }

        // Later resumes do not force a reload until something sets this flag again.
        MainActivity.shouldRefreshOnResume = false

        with(discoverViewModel) {
            // All of these observers are bound to the view lifecycle, so they stop when binding is
            // cleared in onDestroyView.
            loading.observe(viewLifecycleOwner) { isLoading ->
                binding!!.loadingProgressBar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
                // A new request (a retry, a reload) clears the last error until it answers.
                if (isLoading == true) binding!!.errorView.visibility = View.GONE
            }
            // LoadErrorNone counts as no error and hides the view, just as a value that is not a
            // LoadError does.
            error.observe(viewLifecycleOwner) { hasError ->
                if (hasError is LoadError && hasError != LoadErrorNone) binding!!.errorView.show(hasError) else binding!!.errorView.visibility = View.GONE
            }
            referralState.observe(viewLifecycleOwner) { binding!!.floatingHeaderLayout.invalidate() }
            // New buckets refresh the location view and, while a search is pending, the search
            // list.
            buckets.observe(viewLifecycleOwner) { updateLocationAndSearch() }
            // Each emission replaces the whole adapter list. A null list empties it.
            items.observe(viewLifecycleOwner) { discoverItems ->
                discoverAdapter.items.clear()
                discoverAdapter.items.addAll(discoverItems.orEmpty())
                discoverAdapter.notifyDataSetChanged()
            }
            observeValue(voucher, viewLifecycleOwner) {
                discoverAdapter.notifyDataSetChanged()
            }

            favourites.observe(viewLifecycleOwner) {
                binding!!.floatingHeaderLayout.invalidate()
                discoverAdapter.notifyDataSetChanged()
            }
            coupons.observe(viewLifecycleOwner) { discoverAdapter.notifyDataSetChanged() }
            hidden.observe(viewLifecycleOwner) { discoverAdapter.notifyDataSetChanged() }
        }

        // The filters sheet, opened from the search results, asks for its filter to be applied (as the
        // browse tab does); an open search then starts again with it.
        filtersViewModel.scheduleRefresh.observe(viewLifecycleOwner) {
            // The filters are applied before updateLocationAndSearch, so a pending search is reset
            // after the new filter is in place.
            filtersViewModel.applyFilters()
            updateLocationAndSearch()
        }

        // The list's size does not depend on its contents, so adapter changes skip a relayout of
        // the RecyclerView itself.
        binding!!.bucketListRecyclerView.setHasFixedSize(true)
        binding!!.bucketListRecyclerView.addOnScrollListener(FavoriteAnimationEndListener())
        binding!!.bucketListRecyclerView.addOnItemTouchListener(BucketListTouchListener(2, this))
        // The floating header is redrawn whenever list rows enter or leave the window. These
        // callbacks can come after the view is destroyed, hence binding?.
        binding!!.bucketListRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                binding?.floatingHeaderLayout?.invalidate()
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                binding?.floatingHeaderLayout?.invalidate()
            }
        })
        val layoutManager = LinearLayoutManager(context)
        binding!!.bucketListRecyclerView.layoutManager = layoutManager

        // The adapter only reports clicks. Every callback below forwards to the view model, which
        // owns the result.
        discoverAdapter = DiscoverListAdapter()
        discoverAdapter.onItemClickListener = { item -> discoverViewModel.onItemClicked(item) }
        discoverAdapter.onFavoriteClickListener = { item, isFavorite -> discoverViewModel.toggleFavourite(item, isFavorite) }
        discoverAdapter.displayType = { bucket, position -> discoverViewModel.onSeeAllClicked(bucket, position) }
        discoverAdapter.fillerType = { discoverViewModel.onFillerClicked(it) }
        discoverAdapter.roundedSoldTodayTest = { discoverViewModel.onSoldOutClicked(it) }
        // Restores the scroll state saved in onPause, if there is one.
        discoverAdapter.submitHandler = {
            savedLayoutState?.let { binding?.bucketListRecyclerView?.layoutManager?.onRestoreInstanceState(it) }
        }
        discoverAdapter.onBucketClick = { discoverViewModel.onBucketClicked(it) }
        binding!!.bucketListRecyclerView.adapter = discoverAdapter

        // Subscribes to the activity's margins, so each emission scrolls the list to the top row.
        loadItems(DEFAULT_INDEX)

        updateLocationAndSearch()
        // An unverified email shows the verify banner. Its height is added to scrollOffset once,
        // on its first layout, and tapping the banner hides it with an animation.
        val hasUnverifiedEmail = userDataManager.hasUnverifiedEmail()
        val verifyEmail = binding!!.verifyEmailView
        if (hasUnverifiedEmail) {
            val banner = verifyEmail.verifyEmailBanner
            banner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollOffset += banner.height
                }
            })
            banner.show(true)
            viewClickBinder(banner) {
                hideHeaderAnimated()
            }
        } else verifyEmail.verifyEmailBanner.show(false)

        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressedCallback(15, this))

        // Only the search box is shown here, and the filter box stays hidden.
        binding!!.searchPlusFilterView.filterBox.visibility = View.GONE
        // Submitting a search marks it pending, starts it and slides the search panel in.
        // Cancelling reverses the flag and the panel.
        binding!!.searchPlusFilterView.setOnSearchListener {
            searchPending = true
            startSearch(it)
            toggleSearchPanel(true)
        }

        binding!!.searchPlusFilterView.setOnCancelListener {
            searchPending = false
            toggleSearchPanel(false)
        }

        val loyaltyBanner = binding!!.loyaltyCardViewBanner

        // The listener is set to null, so no click handler stays attached to the loyalty banner.
        loyaltyBanner.setOnClickListener(null)
        // The loyalty banner's height is only known after layout. The listener removes itself on
        // its first call, then records the height and starts the reveal.
        loyaltyBanner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                loyaltyBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bannerHeight = loyaltyBanner.height
                revealLoyaltyBanner(this@FragmentDiscover)
            }
        })

        // Closing the card slides the banner back out through animateBanner.
        binding!!.cvLoyaltyBanner.setOnCloseButtonClicked {
            animateBanner(this, false)
        }

        // The referral dialogs need both a stored referral and a status. If the referral awaits a
        // response, the checks below are skipped and the welcome dialog is considered. Otherwise,
        // an unseen second or third round leads to the welcome dialog, and in all other cases only
        // the claimed dialog can appear before returning.
        if (discoverViewModel.userRepository.userLocal.mobileUserReferral != null
            && discoverViewModel.referralStatus() != null
        ) {
            // Falls through to the welcome dialog when one of its rounds is still unseen
            run welcomeCheck@{
                if (!discoverViewModel.isReferralAwaitingResponse()) {
                    if (discoverViewModel.hasOneUnusedOfTwoCoupons()) {
                        // The seen flags are stored per user
                        val userSettings = AppSettings.usersettings
                        // The current user id is loaded from settings on first need, so the
                        // per-user flags have an id to combine with.
                        if (AppSettings.currentUserId == null) {
                            AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                        }
                        if (!getBooleanPref(AppSettings.currentUserId, "_userReferralWelcomeDialogSecondRoundSeen", userSettings, false)) {
                            return@welcomeCheck
                        }
                    }

                    // This is checked even when the two-coupon round was already seen, so an
                    // unseen third round still leads to the welcome dialog.
                    if (discoverViewModel.hasOneUnusedOfThreeCoupons()) {
                        val userSettings = AppSettings.usersettings
                        if (AppSettings.currentUserId == null) {
                            AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                        }
                        if (!getBooleanPref(AppSettings.currentUserId, "_userReferralWelcomeDialogThirdRoundSeen", userSettings, false)) {
                            return@welcomeCheck
                        }
                    }

                    // Check if the referral claimed dialog has been shown
                    val referralViewModel = discoverViewModel
                    val referralResponse = referralViewModel.userRepository.userLocal.mobileUserReferral
                    // A referral counts as claimed when it is accepted, no coupons remain unused,
                    // and at least one coupon is in the CLAIMED state.
                    val isReferralClaimed = referralResponse != null && referralViewModel.referralStatus() == AppState.ACCEPTED &&
                        referralResponse.userReferralUnusedCoupons == 0 &&
                        referralResponse.userReferralCoupons.find { it.state == CouponCodeState.CLAIMED } != null

                    if (isReferralClaimed) {
                        val userSettings = AppSettings.usersettings
                        if (AppSettings.currentUserId == null) {
                            AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                        }
                        if (!getBooleanPref(AppSettings.currentUserId, "_userReferralClaimedDialogSeen", userSettings, false)) {
                            // The root layout is given only for layout parameters. The view is not
                            // attached to it, but to the dialog.
                            val claimedRoot = LayoutInflater.from(context).inflate(R.layout.user_referral_claimed_dialog, binding!!.rootLayout, false)
                            val ivDialogClose = claimedRoot.find<ImageView>(R.id.ivDialogClose)
                            val ivHeaderImage = claimedRoot.find<ImageView>(R.id.ivHeaderImage)
                            val tvNoVoucherBody = claimedRoot.find<TextView>(R.id.tvNoVoucherBody)
                            val tvNoVoucherHeader = claimedRoot.find<TextView>(R.id.tvNoVoucherHeader)
                            val claimedLayout = claimedRoot as FrameLayout
                            val dialogBinding = UserReferralClaimedDialogBinding(
                                claimedLayout, ivDialogClose, ivHeaderImage, tvNoVoucherBody, tvNoVoucherHeader, claimedLayout
                            )

                            val referralDialog = AlertDialog.Builder(requireContext()).apply {
                                setView(dialogBinding.root)
                            }.create()

                            // A transparent window background lets the layout's own shape show.
                            // With both cancel paths off, only the close button dismisses the
                            // dialog.
                            referralDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            referralDialog.setCanceledOnTouchOutside(false)
                            referralDialog.setCancelable(false)
                            dialogBinding.badgeBackground.setOnClickListener(null)

                            dialogBinding.ivDialogClose.setOnClickListener { referralDialog.dismiss() }
                            referralDialog.show()
                            // The seen flag is written as soon as the dialog is shown, so each
                            // user sees it once even if the app closes first.
                            userSettings.edit().putBoolean(AppSettings.currentUserId + "_userReferralClaimedDialogSeen", true).apply()
                            return
                        }
                        // A claim that was already seen, or no claim at all, ends here without a
                        // dialog.
                        return
                    }
                    return
                }
            }

            // The welcome dialog opens once: the flag is cleared below when it has been shown.
            if (!AppSettings.getShowReferralWelcomeDialog()) return
            // Reached only when the referral awaits a response, or when a second or third round is
            // still unseen.
            val welcomeRoot = LayoutInflater.from(context).inflate(R.layout.user_referral_welcome_dialog, binding!!.rootLayout, false)
            val btnDialogNegative = welcomeRoot.find<Button>(R.id.btnDialogNegative)
            val btnDialogPositive = welcomeRoot.find<Button>(R.id.btnDialogPositive)
            val ivHeaderGraphic = welcomeRoot.find<ImageView>(R.id.ivHeaderGraphic)
            val tvDialogDescription = welcomeRoot.find<TextView>(R.id.tvDialogDescription)
            val tvDialogTitle = welcomeRoot.find<TextView>(R.id.tvDialogTitle)
            val welcomeLayout = welcomeRoot as FrameLayout
            val welcomeBinding = UserReferralWelcomeDialogBinding(
                welcomeLayout, btnDialogNegative, btnDialogPositive, ivHeaderGraphic, tvDialogDescription, tvDialogTitle, welcomeLayout, 12
            )

            val referralDialog = AlertDialog.Builder(requireContext()).apply {
                setView(welcomeBinding.root)
            }.create()

            referralDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            referralDialog.setCanceledOnTouchOutside(false)
            referralDialog.setCancelable(false)

            // FIRST is kept for a referral that awaits a response. The coupon cases below switch
            // it to SECOND or THIRD, and the value is sent with the analytics event.
            var trackingOrigin = TrackingOrigin.FIRST

            welcomeBinding.badgeBackground.setOnClickListener(null)

            // The layout's own texts are used for a referral that awaits a response. The
            // two-coupon case is tested first, so it wins when both coupon checks hold.
            if (!discoverViewModel.isReferralAwaitingResponse()) {
                if (discoverViewModel.hasOneUnusedOfTwoCoupons()) {
                    welcomeBinding.ivHeaderGraphic.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher))
                    welcomeBinding.tvDialogTitle.text = getString(R.string.user_referral_welcome_dialog_second_voucher_header)
                    welcomeBinding.tvDialogDescription.text = getString(R.string.user_referral_welcome_dialog_second_voucher_body)
                    welcomeBinding.btnDialogPositive.text = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_primary)
                    welcomeBinding.btnDialogNegative.text = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_secondary)
                    trackingOrigin = TrackingOrigin.SECOND
                } else if (discoverViewModel.hasOneUnusedOfThreeCoupons()) {
                    welcomeBinding.ivHeaderGraphic.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher))
                    welcomeBinding.tvDialogTitle.text = getString(R.string.user_referral_welcome_dialog_second_voucher_header)
                    welcomeBinding.tvDialogDescription.text = getString(R.string.user_referral_welcome_dialog_third_voucher_body)
                    welcomeBinding.btnDialogPositive.text = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_primary)
                    welcomeBinding.btnDialogNegative.text = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_secondary)
                    trackingOrigin = TrackingOrigin.THIRD
                }
            }

            with(referralDialog) {
                // The positive answer to a friend's referral that awaits it accepts it on the server.
                welcomeBinding.btnDialogPositive.setOnClickListener {
                    dismiss()
                    if (discoverViewModel.isReferralAwaitingResponse()) discoverViewModel.updateReferralState(AppState.ACCEPTED)
                }
                // The negative button only closes the dialog and leaves the referral state
                // unchanged.
                welcomeBinding.btnDialogNegative.setOnClickListener { dismiss() }

                show()
            }

            val referralViewModel = discoverViewModel
            // The event is tracked when the dialog is shown, not when it is answered.
            referralViewModel.analytics.track(AnalyticsEvent.SCREEN_INVITE_POPUP, AnalyticsKey.TYPE, trackingOrigin.value)
            // Clearing the flag here stops the welcome dialog from opening again on the next view
            // creation.
            AppSettings.setShowReferralWelcomeDialog(false)
            return
        }
    }

    // Does nothing unless the host is MainActivity. A new subscription is made first and the
    // previous one is disposed after it, so two calls leave only the latest active.
    fun loadItems(index: Int) {
        if ((activity is MainActivity)) {
            val mainActivity = activity as MainActivity
            // Each emission, not just the first, stores the margins and scrolls back to index. The
            // subscription is released when this view is destroyed.
            val disposable = mainActivity.marginEmitter.subscribe { margins ->
                headerOffsets = margins
                binding?.bucketListRecyclerView?.scrollToPosition(index)
            }
            // The activity also holds the subscription, so it is disposed as well when the
            // activity clears its disposables.
            mainActivity.addDisposable(disposable)
            releaseMargins?.invoke()
            releaseMargins = { disposable.dispose() }
        }
    }

    // Fades the verify banner and slides it up by its own height over 350 ms, then hides it.
    // scrollOffset is animated down by the same height at the same time. Example: an offset of 200
    // and a banner of 80 move from 200 to 120.
    fun hideHeaderAnimated() {
        val verifyEmail = binding!!.verifyEmailView
        val height = verifyEmail.verifyEmailBanner.height
        val animator = verifyEmail.verifyEmailBanner.animate()
            .alpha(0f)
            .translationYBy(-height.toFloat())
            .setDuration(350L)
        val listener = SimpleAnimatorListener()
        listener.onEnd = { verifyEmail.verifyEmailBanner.show(false) }
        animator.setListener(listener).start()
        val offsetAnimator = ValueAnimator.ofInt(scrollOffset, scrollOffset - height)
        offsetAnimator.addUpdateListener {
            scrollOffset = it.animatedValue as Int
        }
        offsetAnimator.duration = 350L
        offsetAnimator.start()
    }

    // When enabled, the header scrolls off with the list and comes back on any scroll up. When
    // disabled, it stays in place. The layout params are assigned back so the new flags take
    // effect.
    fun setHeaderScrollFlags(enabled: Boolean) {
        val layoutParams = binding!!.floatingHeaderLayout.layoutParams as AppBarLayout.LayoutParams
        if (enabled) {
            layoutParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            binding!!.floatingHeaderLayout.layoutParams = layoutParams
        } else {
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            binding!!.floatingHeaderLayout.layoutParams = layoutParams
        }
    }

    // Returns the value of the first pair whose title matches, or 0 when none matches. Example:
    // with pairs ("a", 3) and ("a", 5), the title "a" gives 3, and "b" gives 0.
    fun getFilterValue(title: String?): Int {
        val filterOptionsSelected: MutableList<Pair<String, Int>> = ArrayList()
        for (value in filterPairs) {
            if (value.first == title) filterOptionsSelected.add(value)
        }
        return if (filterOptionsSelected.isNotEmpty()) filterOptionsSelected[0].second
        else 0
    }

    // Unlike onResume, this always forces a reload.
    fun refreshDiscover() {
        discoverViewModel.loadBuckets(true, isLocationEnabled(requireContext()), hasLocationPermission(requireContext()), isNetworkAvailable(), favoritesListener)
    }

    // Called on every bucket update, after filters change and once on view creation. The location
    // listener is set again each time, and the new one replaces the last.
    fun updateLocationAndSearch() {
        binding!!.locationView.refresh()
        binding!!.locationView.setOnChangeLocation {
            refreshDiscover()
        }
        if (searchPending) {
            // The search fragment is looked up by tag among the child fragments. If it is absent
            // or of another type, nothing is reset.
            val fragment = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")
            (fragment as? SearchFragment)?.resetList()
        }
    }

    // Slides the search panel in from below the screen or back out over 500 ms. The header is
    // pinned and list scrolling is blocked while the panel is open, and both are released when it
    // closes.
    fun toggleSearchPanel(isEnabled: Boolean) {
        val displayMetrics: DisplayMetrics = DisplayUtils.displayMetrics.value
        val screenRect =
            Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val screenHeight = screenRect.height().toFloat()

        if (isEnabled) {
            // On opening, the panel starts one screen height below its place, even if a previous
            // opening left it at 0.
            binding!!.searchBottomView.translationY = screenHeight
        }

        // The panel becomes visible when the animation starts on opening and gone when it ends on
        // closing, so it is never visible while off screen.
        binding!!.searchBottomView
            .animate()
            .translationY(if (isEnabled) 0f else screenHeight)
            .setDuration(500)
            .withStartAction { if (isEnabled) binding?.searchBottomView?.visibility = View.VISIBLE }
            .withEndAction { if (!isEnabled) binding?.searchBottomView?.visibility = View.GONE }
            .start()

        setHeaderScrollFlags(!isEnabled)

        // The list must not scroll while the search panel covers it
        binding!!.bucketListRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = !isEnabled && super.canScrollVertically()
        }
    }

    /** The home screen's names for [refreshDiscover] and [handleRefreshResult]. */
    fun refresh() = refreshDiscover()

    fun onRefresh(data: Intent) = handleRefreshResult(data)

    // Acts only when the intent carries refresh=true. It then shows the spinner and empties the
    // filter pairs and the list, and it starts no load itself.
    fun handleRefreshResult(data: Intent) {
        if (data.getBooleanExtra("refresh", false)) {
            binding!!.loadingProgressBar.visibility = View.VISIBLE
            filterPairs.clear()
            discoverAdapter.items.clear()
            discoverAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The list position that loadItems scrolls back to on each margin emission.
         */
        const val DEFAULT_INDEX: Int = 0

        /**
         * Slides the loyalty banner by its height plus the header's bottom margin over 500 ms, up
         * when shown and down when hidden, with the fade using half that time. Example: a height
         * of 100 and a margin of 16 give a translationY of -116 when shown and 116 when hidden.
         */
        fun animateBanner(fragment: FragmentDiscover, show: Boolean) {
            val duration = 500L / 2
            // The margin is 0 until the activity has emitted margins.
            val margin = if (fragment.headerOffsets != null) fragment.headerOffsets!!.bottom else 0

            val view = fragment.binding!!.loyaltyCardViewBanner

            if (show) {
                view.animate().alpha(1f).setStartDelay(duration).setDuration(duration)
                view.animate().translationY((view.height.toFloat() + margin) * -1).setDuration(500L)
            } else {
                view.animate().alpha(0f).setDuration(duration)
                view.animate().translationY(view.height.toFloat() + margin).setDuration(500L)
            }
        }
    }
}
