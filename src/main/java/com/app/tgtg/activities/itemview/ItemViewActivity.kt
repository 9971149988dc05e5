/*
 * Shows one item's detail screen and routes its checkout and payment callbacks. onCreate inflates
 * the layout by hand, looks up every child view by ID into ItemViewBinding, then observes the view
 * model's LiveData, wires click listeners and starts loadItem. Checkout opens as one of three
 * dialogs under the tag "CHECKOUT". Venmo results, payment actions, activity result 1245 and
 * redirect intents are all handed to whatever EmbeddedPaymentFragment is registered under the tag
 * "EmbeddedPaymentFragment", and do nothing when none is. The download receiver and back callback
 * are set up in onCreate and torn down in onDestroy, so those two methods must stay paired.
 */
package com.app.tgtg.activities.itemview

import a9.DownloadReceiverProvider
import a9.ItemCheckoutRoutine
import a9.ItemViewCallback
import a9.ItemViewClickListener
import a9.TransitionCompleteCallback
import android.animation.ValueAnimator
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import backpress.BackPressedCallback
import androidx.activity.viewModels
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.ui.dispatch.ItemErrorCallback
import moduleviews.ItemInfoClickedCallback
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.di.FavoriteAnimationEndListener
import app.databinding.ItemViewBinding
import e0.TransitionChangeCallback
import base.BaseActivity
import app.animation.DateTimeUtils
import app.animation.ImpressionHelper
import app.animation.MotionTransitionListener
import g8.ItemViewModel
import app.util.AppUtils
import androidx.core.view.WindowInsetsControllerCompat
import app.checkout.ui.DynamicPricingPopupRunnable
import app.checkout.ui.EmbeddedPaymentFragment
import ic.AppSettings2
import j3.AnimatorUpdateCallback
import n4.FunctionObserver
import androidx.viewbinding.ViewBindings
import r5.ItemViewInfoBinding
import navigation.ContentNavigator
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import androidx.core.content.res.ResourcesCompat
import app.checkout.overview.PaymentResultListener
import app.checkout.overview.PopupDismissListener
import java.util.ArrayList

/**
 * Implements the payment, popup, Venmo and info-click callback interfaces so that dialogs and
 * payment libraries can call back into this screen directly.
 */
class ItemViewActivity :
    BaseActivity(7),
    PopupDismissListener,
    PaymentResultListener,
    ItemViewModel,
    VenmoListener,
    ItemInfoClickedCallback {
    /**
     * Assigned only in onCreate, so any method or companion helper that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewBinding
    lateinit var paymentHandler: ImpressionHelper
    /**
     * The viewModels() delegate creates the view model on first access and keeps it across
     * configuration changes, so state such as isBottomStatusShown survives rotation.
     */
    private val viewModelDelegate: ItemViewViewModel by viewModels()

    /**
     * The lazy instance is first created by registerReceiver in onCreate, and that same instance
     * is unregistered in onDestroy.
     */
    private val downloadReceiver by lazy(DownloadReceiverProvider(this, 0))

    /**
     * Added to onBackPressedDispatcher in onCreate and removed again in onDestroy.
     */
    private val onBackPressedCallback =
        BackPressedCallback(
            9,
            this
        )

    companion object {
        const val EMPTY_FLAG = 0

        // Slides the bottom status panel by animating from 0 to its height or back over 250 ms.
        // For example, with a 48 px panel and show = true, the listener receives values from 0 to
        // 48.
        @JvmStatic
        fun animateInfoPanel(
            activity: ItemViewActivity,
            show: Boolean
        ) {
            // When show is true the value runs from 0 to the bottomStatus height; when false it runs
            // back to 0. The height is read once, when the animation starts.
            val animator: ValueAnimator = if (show) {
                ValueAnimator.ofFloat(0f, activity.binding.bottomStatus.height.toFloat())
            } else {
                ValueAnimator.ofFloat(activity.binding.bottomStatus.height.toFloat(), 0f)
            }
            animator.addUpdateListener(
                AnimatorUpdateCallback(
                    activity,
                    1,
                    animator
                )
            )
            animator.duration = 250
            animator.start()
            // The flag is written as soon as the animation starts, not when it ends, so it records
            // the target state even while the panel is still moving.
            activity.getViewModel().isBottomStatusShown =
                show
        }

        // Despite its name, it moves nearByStoresBottomView. Showing sets translationY to minus
        // the view's height and fades it in during the second half. Hiding fades it out in the
        // first 250 ms and sets translationY to plus the height. For a 200 px view, the final
        // translationY is -200 when shown and 200 when hidden; these are absolute positions, not
        // offsets.
        @JvmStatic
        fun animateLoadingView(
            activity: ItemViewActivity,
            show: Boolean
        ) {
            // halfDuration is 250 ms, half of the 500 ms slide.
            val halfDuration = 500L / 2
            activity.binding.nearByStoresBottomView.apply {
                if (show) {
                    animate().alpha(1f).setStartDelay(halfDuration).duration = halfDuration
                    animate().translationY(height.toFloat() * -1).duration = 500
                } else {
                    animate().alpha(0f).duration = halfDuration
                    animate().translationY(height.toFloat()).duration = 500
                }
            }
        }
    }

    /**
     * Posting to the root view defers the runnable to the main thread's queue, so it runs after
     * the current frame's work and never synchronously inside the caller.
     */
    fun postVisibilityUpdate(visible: Boolean) {
        val runnable = DynamicPricingPopupRunnable(
            this,
            visible,
            1
        )
        binding.root.post(runnable)
    }

    /**
     * Requires the item to be loaded, because the !! throws otherwise. The button shows the item's
     * status text, is disabled, and loses the click listener set in onCreate, so it stays inert
     * until a listener is set again.
     */
    fun updateBottomButton() {
        val item: Item = this.getViewModel().item.value!!
        val s: String = AppUtils.getItemStatusText(
            this,
            item,
            true
        )
        binding.btnPositive.apply {
            text = s
            isEnabled = false
            setOnClickListener(null)
        }
    }

    fun getViewModel(): ItemViewViewModel {
        return viewModelDelegate
    }

    /**
     * Does nothing while no item is loaded. The routine runs in lifecycleScope, so it is cancelled
     * when the activity is destroyed.
     */
    fun launchCheckout() {
        getViewModel().item.value?.let {
            lifecycleScope.launch(block = ItemCheckoutRoutine(this, it, null))
        }
    }

    /**
     * Sends no event when the screen was entered from "donation". Otherwise it builds a list of
     * need-to-know tags. For example, weCare = false, MUST_BRING_PACKAGING and a future pickup
     * start give ["Surprise", "Container_Required", "Future_Item"]. A null item still sends the
     * event, with an empty list.
     */
    fun trackNeedToKnow(source: String) {
        if ("donation" == getViewModel().savedStateHandle.get<String>("enter_from")) {
            return
        }
        val item: Item? = getViewModel().item.value
        val arrayList = ArrayList<String?>()
        val weCare: Boolean? = item?.store?.weCare
        // A null weCare adds neither tag; only true or false picks "Allergens" or "Surprise".
        if (weCare != null) {
            arrayList.add(if (weCare) "Allergens" else "Surprise")
        }
        val packagingOptions: PackagingOptions? = item?.information?.packagingOption
        // At most one packaging tag is added; other packaging options add none.
        if (packagingOptions != null) {
            val packagingOption: PackagingOptions = packagingOptions
            if (packagingOption == PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY) {
                arrayList.add("Bag_Fee")
            } else if (packagingOption == PackagingOptions.ADDITIONAL_CHARGES_MANDATED) {
                arrayList.add(
                    "Bag_Fee_Mandated"
                )
            } else {
                if (packagingOption == PackagingOptions.MUST_BRING_PACKAGING) {
                    arrayList.add(
                        "Container_Required"
                    )
                }
            }
        }
        val pickupInterval = item?.pickupInterval
        // The tag is added only when a pickup interval exists and its start lies in the future.
        if (pickupInterval != null && DateTimeUtils.isInFuture(pickupInterval.intervalStart)) {
            arrayList.add(
                "Future_Item"
            )
        }
        getViewModel().trackEvent(
            AnalyticsEvent.SCREEN_NEED_TO_KNOW,
            mapOf(
                Pair(AnalyticsKey.SOURCE, source),
                Pair(AnalyticsKey.KNOW_TYPE, arrayList),
                Pair(AnalyticsKey.ITEM_TYPE, getViewModel().item.value?.itemTypeForTrackingValue())
            )
        )
    }

    /**
     * All three checkout dialogs use the tag "CHECKOUT" and the same adyencheckout return URL,
     * which the redirect flow in onNewIntent depends on; this one also passes isNewFlow through.
     */
    override fun showCheckoutSheet(item: Item, source: String?, isNewFlow: Boolean) {
        ContentNavigator.newCheckoutSheet(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview", isNewFlow
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showEmbeddedCheckout(item: Item, source: String?) {
        ContentNavigator.newEmbeddedCheckout(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview"
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Passes the error to the embedded payment fragment and is a no-op when no fragment has that
     * tag.
     */
    override fun onVenmoFailure(error: Exception) {
        val paymentFragment = supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        paymentFragment?.handleVenmoResult(error = error)
    }

    // Forwards a payment action to the embedded payment fragment
    override fun onPaymentAction(
        provider: PaymentProvider,
        action: Action?,
        payload: SatispayPayload?,
    ) {
        // The safe cast yields null for a missing fragment or one of another type, and the call is
        // then skipped.
        val paymentFragment = supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedPaymentFragment
        paymentFragment?.handlePaymentAction(provider, action, payload)
    }

    override fun showDropInCheckout(item: Item, source: String?) {
        ContentNavigator.newDropInCheckout(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview"
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Passes the nonce through the same tag lookup as onVenmoFailure.
     */
    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val paymentFragment = supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?
        paymentFragment?.handleVenmoResult(venmoAccountNonce = venmoAccountNonce)
    }

    override fun dismissPaymentFragment() {
        // Returns early once the activity is finishing or destroyed, so no fragment transaction is
        // started on a dying activity.
        if (isFinishing || isDestroyed) {
            return
        }

        val paymentFragment = supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedPaymentFragment

        // Dismisses only a fragment that is still attached; a second call after dismissal finds it
        // detached or gone and does nothing.
        if (paymentFragment != null && paymentFragment.isAdded) {
            paymentFragment.dismiss()
        }
    }

    // Forwards the result of request 1245 to the embedded payment fragment
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1245) {
            (supportFragmentManager.findFragmentByTag(
                "EmbeddedPaymentFragment"
            ) as EmbeddedPaymentFragment?)?.handleActivityResult(resultCode, data)
        }
    }

    /**
     * The order matters here. The binding must exist before setContentView and before any observer
     * or listener can touch it, and loadItem runs only after the observers are registered so they
     * receive its result.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Hardware acceleration is set only above API 25.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // The flag is passed as both value and mask, so only this one bit is changed.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        val layoutId = R.layout.item_view_view
        // Inflated with no parent; the view becomes the window content later through
        // setContentView.
        val view = layoutInflater.inflate(layoutId, null, false)

        // Inline bind logic
        fun <T : View> find(id: Int): T {
            // Any missing required ID throws a NullPointerException that names the resource, so
            // renaming or removing one of these IDs in the layout crashes the screen at startup.
            return ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }

        val addressView = find<ItemAddressModuleView>(R.id.addressView)
        val bottomNav = find<LinearLayout>(R.id.bottomNav)
        val bottomNavLayout = find<LinearLayout>(R.id.bottomNavLayout)
        val bottomNavShadow = find<ImageView>(R.id.bottomNavShadow)
        val bottomStatus = find<TextView>(R.id.bottomStatus)
        val btnPositive = find<Button>(R.id.btnPositive)
        // This lookup and the other unassigned ones only check that the view exists; the result is
        // not stored.
        find<ImageView>(R.id.collapsibleBottomShadow)
        val coverImage = find<ImageView>(R.id.coverImage)
        val descriptionView = find<DescriptionModuleView>(R.id.descriptionView)
        find<LinearLayout>(R.id.dpTagContainer)
        val dpTagItemDetail = find<View>(R.id.dpTagItemDetail)
        val tooltipView = find<View>(R.id.favoriteTooltip)
        // The tooltip's children are looked up inside the tooltip view rather than the root, so
        // their IDs only need to be unique within that subtree.
        val favoriteTooltipMain = ViewBindings.findChildViewById<ConstraintLayout>(
            tooltipView,
            R.id.favoriteTooltipMain
        )
            ?: throw NullPointerException("Missing required view with ID: ${tooltipView.resources.getResourceName(R.id.favoriteTooltipMain)}")
        // The cast requires the favoriteTooltip view itself to be a ConstraintLayout; it serves as
        // both the tooltip binding's root and one of its fields.
        val tooltipRoot = tooltipView as ConstraintLayout
        val triangle = ViewBindings.findChildViewById<View>(tooltipView, R.id.triangle)
            ?: throw NullPointerException("Missing required view with ID: ${tooltipView.resources.getResourceName(R.id.triangle)}")
        val favoriteTooltipLayout = ItemViewInfoBinding(
            tooltipRoot,
            favoriteTooltipMain,
            tooltipRoot,
            triangle,
            10
        )
        val favoriteTooltipContainer = find<LinearLayout>(R.id.favoriteTooltipContainer)
        val fomoLayout = find<RelativeLayout>(R.id.fomoLayout)
        val fomoTimer = find<TextView>(R.id.fomoTimer)
        val ibBack = find<ImageButton>(R.id.ibBack)
        val ibBackContainer = find<LinearLayout>(R.id.ibBackContainer)
        val ibFavoriteContainer = find<LinearLayout>(R.id.ibFavoriteContainer)
        val ibShare = find<ImageButton>(R.id.ibShare)
        val ibShareContainer = find<LinearLayout>(R.id.ibShareContainer)
        find<ImageView>(R.id.imageOverlay)
        val itemInfo = find<ItemInfoModuleView>(R.id.itemInfo)
        val itemViewFavIcon = find<FavoriteIconView>(R.id.itemViewFavIcon)
        val itemViewScrollView = find<NestedScrollView>(R.id.itemViewScrollView)
        val ivStoreLogo = find<ImageView>(R.id.ivStoreLogo)
        find<LinearLayout>(R.id.llData)
        val loadingView = find<TGTGLoadingView>(R.id.loadingView)
        val messageBar = find<MessageBarView>(R.id.messageBar)
        // The cast requires the layout's root to be a MotionLayout.
        val rootView = view as MotionLayout
        val nearByStoresBottomView = find<FrameLayout>(R.id.nearByStoresBottomView)
        val nearByStoresExpView = find<NearByStoresModuleViewExp>(R.id.nearByStoresExpView)
        val nearByStoresSubView = find<ConstraintLayout>(R.id.nearByStoresSubView)
        val newLabel = find<TextView>(R.id.newLabel)
        val newLabelContainer = find<LinearLayout>(R.id.newLabelContainer)
        val packagingView = find<PackagingInfoModuleView>(R.id.packagingView)
        val ratingView = find<ItemRatingModuleView>(R.id.ratingView)
        val soldOutView = find<SoldOutStateModuleView>(R.id.soldOutView)
        find<View>(R.id.spacer)
        val status = find<TextView>(R.id.status)
        val statusContainer = find<LinearLayout>(R.id.statusContainer)
        val storeName = find<TextView>(R.id.storeName)
        find<ImageView>(R.id.storeNameGradient)
        find<LinearLayout>(R.id.topNamesLayout)
        val tvStoreNameTop = find<TextView>(R.id.tvStoreNameTop)

        // rootView is passed twice, as the binding's root and as motionLayout, so the transition
        // listener set later is attached to the root view itself.
        binding = ItemViewBinding(
            rootView,
            addressView,
            bottomNav,
            bottomNavLayout,
            bottomNavShadow,
            bottomStatus,
            btnPositive,
            coverImage,
            descriptionView,
            dpTagItemDetail,
            favoriteTooltipLayout,
            favoriteTooltipContainer,
            fomoLayout,
            fomoTimer,
            ibBack,
            ibBackContainer,
            ibFavoriteContainer,
            ibShare,
            ibShareContainer,
            itemInfo,
            itemViewFavIcon,
            itemViewScrollView,
            ivStoreLogo,
            loadingView,
            messageBar,
            rootView,
            nearByStoresBottomView,
            nearByStoresExpView,
            nearByStoresSubView,
            newLabel,
            newLabelContainer,
            packagingView,
            ratingView,
            soldOutView,
            status,
            statusContainer,
            storeName,
            tvStoreNameTop
        )
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // True only when the launching intent carries the extra; a missing extra defaults to
        // false.
        val isFromPaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        // This first use creates the lazy receiver. It must be unregistered exactly once, in
        // onDestroy, since unregistering an unknown receiver throws IllegalArgumentException.
        registerReceiver(
            downloadReceiver as BroadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        with(getViewModel()) {
            // Each observer is bound to this activity's lifecycle, so updates arrive only while it
            // is at least started and stop on destroy. The number passed with each callback
            // selects which handler reacts.
            item.observe(
                this@ItemViewActivity,
                FunctionObserver(
                    2,
                    ItemViewCallback(this@ItemViewActivity, 2)
                )
            )

            error.observe(
                this@ItemViewActivity,
                FunctionObserver(
                    2, ItemErrorCallback(
                        this@ItemViewActivity, 14,
                        this@with
                    )
                )
            )

            charity.observe(
                this@ItemViewActivity,
                FunctionObserver(
                    2,
                    ItemViewCallback(
                        this@ItemViewActivity, 3
                    )
                )
            )

            isLoading.observe(
                this@ItemViewActivity,
                FunctionObserver(
                    2,
                    ItemViewCallback(
                        this@ItemViewActivity, 4
                    )
                )
            )

            favourite.observe(
                this@ItemViewActivity,
                FunctionObserver(
                    2,
                    ItemViewCallback(
                        this@ItemViewActivity, 5
                    )
                )
            )

            dismissed.observe(
                this@ItemViewActivity,
                FunctionObserver(
                    2, ItemViewCallback(
                        this@ItemViewActivity, 6
                    )
                )
            )
        }

        binding.apply {
            ibBack.setOnClickListener(
                ItemViewClickListener(this@ItemViewActivity, 1)
            )

            itemViewFavIcon.setOnClickListener(
                ItemViewClickListener(this@ItemViewActivity, 2)
            )

            ibShare.setOnClickListener(
                ItemViewClickListener(this@ItemViewActivity, 3)
            )

            btnPositive.setOnClickListener(
                ItemViewClickListener(this@ItemViewActivity, 4)
            )

            itemInfo.binding.infoButton.setOnClickListener(
                ItemViewClickListener(
                    this@ItemViewActivity, 5
                )
            )
        }

        getViewModel().loadItem()
        // The bundle == null check means the payment fragment is shown only on a fresh start.
        // After recreation the fragment manager restores the existing one, so this avoids showing
        // a second copy.
        if (isFromPaymentFlow && bundle == null) {
            val pendingPayment = AppSettings2.getPendingPayment()
            EmbeddedPaymentFragment.newInstance(
                pendingPayment.paymentProvider,
                pendingPayment.orderId,
                pendingPayment.paymentMethod,
                pendingPayment.price,
                pendingPayment.quantity,
                getViewModel().savedStateHandle.get<String>("item_id")
            ).show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        val disposable = getEventStream().subscribe(
            FavoriteAnimationEndListener(
                9,
                ItemViewCallback(
                    this, 0
                )
            )
        )
        // The subscription is handed to addDisposable rather than kept in a field.
        addDisposable(disposable)

        // The listener combines a completion callback and a change callback and is attached to the
        // root MotionLayout.
        MotionTransitionListener(
            TransitionCompleteCallback(this, 1), TransitionChangeCallback(
                9,
                this
            )
        ).also { binding.motionLayout.setTransitionListener(it) }

        window.run {
            // The system-bar-backgrounds flag is added and the translucent-status flag cleared so
            // that the statusBarColor set below is applied.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ResourcesCompat.getColor(
                resources,
                R.color.color_transparent_white_70, theme
            )
            // Light status bars switch the status icons to dark so they stay readable on the
            // light, semi-transparent bar color.
            WindowInsetsControllerCompat(
                this,
                decorView
            ).setAppearanceLightStatusBars(true)
        }
    }

    override fun onDestroy() {
        // Removes what onCreate added, before super.onDestroy.
        onBackPressedCallback.remove()
        unregisterReceiver(downloadReceiver as BroadcastReceiver)
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Hides the loading view once the window is detached.
        binding.loadingView.visibility = View.GONE
    }

    /**
     * An intent carrying item_id finishes this screen and starts a fresh one with a slide
     * animation, so the new item replaces the current one instead of stacking. Any other intent
     * goes to the embedded payment fragment's redirect component, which handles returns to the
     * adyencheckout URL; without that fragment the intent is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("item_id")) {
            finish()
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        } else if (intent != null) {
            val paymentFragment = supportFragmentManager.findFragmentByTag(
                "EmbeddedPaymentFragment"
            ) as? EmbeddedPaymentFragment
            paymentFragment?.let {
                (it.redirectComponent.value as RedirectComponent).handleIntent(intent)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads the item on every resume while the view model reports it as available, for
        // example after returning from checkout, so the item is refreshed each time the screen
        // comes back.
        if (getViewModel().isItemAvailable) {
            getViewModel().reloadItem()
        }
    }
}
