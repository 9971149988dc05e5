/*
 * Routes many unrelated UI and data callbacks through one function object, where the integer
 * variant picks the behaviour and target is the object that behaviour acts on. Callers build the
 * handler with a variant and a matching target, then call invoke with an argument of the type that
 * variant expects. Invoke either handles the argument itself or passes it on to onClick, onInsets,
 * onThrowable or onResult, which switch on the same variant again. A target or argument of the
 * wrong type for its variant makes a cast throw ClassCastException. Some branches write shared
 * state, namely BrowseBucketStore's bucket fields and the vouchers-synced flag in AppState.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.animation.CustomInterpolator
import base.BaseActivity
import app.ui.update.Margins
import browse.BrowseBucketStore
import codes.ErrorCode
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.voucher.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherType
import dagger.hilt.android.internal.managers.g_2
import databinding.ExplanationBinding
import databinding.ItemCardBinding
import databinding.PhoneInputBinding
import dialogactions.DialogActions
import dialogs.AlertDialogBuilder
import dialogs.ApeListener
import dialogs.FakePaymentMethodPopup
import dialogs.ItemDescriptionView
import discover.ActionCardView
import discover.BucketHeaderView
import discover.BucketListView
import discover.DonationCardView
import discover.InviteFriendsCardView
import discover.StoreReferralCardView
import discoverlist.DiscoverRowAdapter
import discoverlist.FavoriteItemView
import errors.GenericError
import errors.NoConnectionError
import events.Event
import handlers.FailureHandler
import kotlin.jvm.internal.Lambda
import lambdas.DialogAction
import builders.DescriptorBuilder
import ordercard.OrderCardView
import redeem.OrderRedeemListener
import serializers.FallbackingSerializer
import state.AppState
import storecard.StoreCardView
import storeconfig.StoreDisplayConfig
import tracking.Impression
import tracking.TrackingAction
import tracking.TrackingParam
import tracking.TrackingValue
import utils.ViewUtils
import web.WebLauncher
import widgets.AnimatedImageHolder
import java.net.UnknownHostException

/**
 * Click, inset, error and result callbacks shared by several screens; [variant] selects
 * which callback runs and [target] is the object it works on.
 */
class MultiActionHandler(
    @JvmField val variant: Int,
    @JvmField val target: Any
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The view parameter is never read, so only variant and target decide what happens. Variants
     * without their own branch land in the final branch, so for example invoke with variant 27
     * expects a SearchAndFilterView target.
     */
    fun onClick(view: View) {
        val variant = this.variant
        val target = target
        when (variant) {
            1 -> {
                // With no redeem listener set, the click does nothing. Otherwise the redeem is
                // confirmed through the order view model of the listener's activity.
                val redeemListener = (target as OrderRedeemer).redeemListener
                if (redeemListener != null) {
                    val orderRedeemListener = redeemListener as OrderRedeemListener
                    orderRedeemListener.activity.getOrderViewModel().onRedeemConfirmed()
                }
            }
            2 -> {
                val cardView: View = target as OrderCardView
                val activity = cardView.context as Activity
                // The dialog cannot be cancelled, so the user has to press one of its buttons.
                // Only the positive button gets an action, DialogAction(17, cardView), and the
                // negative button just closes the dialog.
                val dialog = AlertDialogBuilder(activity)
                dialog.setTitle(R.string.order_card_push_alert_title)
                dialog.setMessage(R.string.order_card_push_alert_description)
                dialog.setPositiveButton(R.string.order_card_push_alert_positive_btn)
                dialog.positiveAction = DialogAction(17, cardView)
                dialog.setNegativeButton(R.string.order_card_push_alert_negative_btn)
                dialog.cancelable = false
                dialog.show()
            }
            7 -> (target as DonationSuccessFragment).viewModel.onDone(false)
            11 -> {
                val donationCard = target as DonationCardView
                val activity = g_2.b(donationCard.context) as BaseActivity
                val intent = Intent(activity, DonationActivity::class.java)
                // The donation from the card's bucket travels as the "donation" extra. The slide
                // transition below replaces the activity's default animation.
                val bucket = donationCard.bucket
                intent.putExtra("donation", bucket.donation)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            12 -> {
                // A null clickAction makes the click a no-op.
                val clickAction = (target as ActionCardView).clickAction
                clickAction?.run()
            }
            13 -> {
                val referralCard = target as StoreReferralCardView
                // The click is tracked before navigating. The referral URL then opens in
                // WebViewActivity with STORE_REFERRAL set to true.
                referralCard.eventTrackingManager.track(TrackingAction.ACTION_C2B_REFERRAL_CARD_CLICKED)
                val activity: Activity = g_2.b(referralCard.context) as BaseActivity
                val url = referralCard.url
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("URL", url)
                intent.putExtra("STORE_REFERRAL", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            14 -> {
                val headerView = target as BucketHeaderView
                val bucket = headerView.bucket
                val displayType = bucket.displayType
                // The bucket and its display type are written to BrowseBucketStore as shared
                // static state, while the display type and title also go as intent extras.
                BrowseBucketStore.displayType = displayType
                BrowseBucketStore.bucket = bucket
                val context = headerView.context
                val intent = Intent(context, BrowseBucketActivity::class.java)
                intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                intent.putExtra("TITLE", bucket.bucketTitle)
                val activity = g_2.b(headerView.context) as Activity
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            15 -> {
                val inviteCard = target as InviteFriendsCardView
                // The source is tracked as Discover, which matches the "openedFrom" extra passed
                // to InviteFriendsActivity.
                inviteCard.eventTrackingManager.trackWithParam(
                    TrackingAction.ACTION_INVITE_FRIENDS,
                    TrackingParam.SOURCE,
                    TrackingValue.DISCOVER
                )
                val activity: Activity = g_2.b(inviteCard.context) as BaseActivity
                val intent = Intent(activity, InviteFriendsActivity::class.java)
                intent.putExtra("openedFrom", "Discover")
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            17 -> {
                // Nothing happens when no favorite listener is set.
                val favoriteOnClickLister = (target as FavoriteItemView).favoriteOnClickLister
                favoriteOnClickLister?.invoke()
            }
            22 -> {
                // Clears the phone field and leaves only the "+" prefix in the country code field.
                val binding = target as PhoneInputBinding
                (binding.countryCodeInput as EditText).setText("+")
                (binding.phoneInput as EditText).setText("")
            }
            25 -> {
                val fragment: Fragment = target as FakePaymentMethodPopup
                // requireParentFragment throws IllegalStateException when the popup has no parent
                // fragment. Parents that are not ApeListener are silently skipped.
                if (fragment.requireParentFragment() is ApeListener) {
                    val parentFragment = fragment.requireParentFragment()
                    (parentFragment as ApeListener).onApeSelected()
                }
            }
            else -> {
                // This catch-all branch covers variant 27 and any other variant routed here
                // without its own branch.
                val onFilterListener = (target as SearchAndFilterView).onFilterListener
                onFilterListener?.invoke()
            }
        }
    }

    /**
     * Variants 0, 4, 5 and 6 copy margins.bottomMargin onto one view as its bottom margin. All
     * other variants, such as 19 from invoke, pad a RecyclerView instead.
     */
    fun onInsets(margins: Margins) {
        val variant = this.variant
        val target = target
        when (variant) {
            0 -> {
                // The non-null assertions require the fragment's binding to exist, meaning the
                // view has been created, when insets arrive.
                val binding = (target as WebPageFragment).binding!!
                val webView = binding.webView
                ViewUtils.setBottomMargin(webView, margins.bottomMargin)
            }
            4 -> {
                val binding = (target as EmailExplanationFragment).binding!!
                val btnNegative = binding.btnNegative as Button
                ViewUtils.setBottomMargin(btnNegative, margins.bottomMargin)
            }
            5 -> {
                val binding = (target as NotificationExplanationFragment).binding!!
                val btnNegative = binding.btnNegative as Button
                ViewUtils.setBottomMargin(btnNegative, margins.bottomMargin)
            }
            6 -> {
                // Variant 6 gets the binding itself as its target instead of a fragment that holds
                // one.
                val btnNegative = (target as ExplanationBinding).btnNegative as Button
                ViewUtils.setBottomMargin(btnNegative, margins.bottomMargin)
            }
            else -> {
                // Left, top and right padding are kept, and bottom padding is replaced rather than
                // added to, so repeated inset callbacks do not stack. For example, if 32 dp comes
                // to 84 px and bottomInset is 48, the bottom padding becomes 132.
                val view: View = target as RecyclerView
                val paddingLeft = view.paddingLeft
                val paddingTop = view.paddingTop
                val paddingRight = view.paddingRight
                val bottomInset = margins.bottomInset
                view.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils.dpToPx(32) + bottomInset)
            }
        }
    }

    /**
     * Variants 3, 20 and 21 have their own handling. Every other variant, such as 28 from invoke,
     * calls onFailure on a FailureHandler target and ignores the throwable.
     */
    fun onThrowable(e: Throwable?) {
        val variant = this.variant
        val target = target
        when (variant) {
            3 -> {
                val context = (target as EmailPromptFragment).requireContext()
                // Variant 3 requires a non-null throwable, because the assertion throws on null.
                ViewUtils.showError(context, e!!)
            }
            // A null throwable leaves the view model unchanged, including its loading state.
            20 -> if (e != null) {
                val model = target as OrderListViewModel
                // Fetching and loading are cleared before the error event is posted. An
                // UnknownHostException becomes NoConnectionError, and any other throwable becomes
                // GenericError with LOAD_ORDERS_FAILED.
                model.isFetching = false
                model.loadingState.setValue(false)
                model.errorEvent.setValue(
                    if (e is UnknownHostException) Event(NoConnectionError)
                    else Event(GenericError(ErrorCode.LOAD_ORDERS_FAILED))
                )
                ViewUtils.logError(null, e)
            }
            21 -> {
                // This branch never reads the throwable; it re-syncs tracking consent. For
                // example, if consent was false and the source now reports granted, the client
                // gets setConsent(true) and tracking is enabled.
                val model = target as TrackingConsentViewModel
                val tracker = model.consentTracker
                val repository = model.userRepository
                val data = repository.getUserData()
                val settings = repository.getUserSettings()
                // The old consent value is captured before it is recomputed, so setConsent is
                // called only when the value actually changed.
                val wasGranted = tracker.consentGiven
                tracker.consentGiven = tracker.consentSource.isGranted()
                val initialized = tracker.initialized
                val analyticsClient = tracker.analyticsClient
                // The initialized flag makes the SDK start, the client start and identify run only
                // on the first pass.
                if (!initialized) {
                    tracker.sdkStarter.start()
                    analyticsClient.start()
                    tracker.identify(data, settings)
                    tracker.initialized = true
                }
                val granted = tracker.consentGiven
                if (wasGranted != granted) {
                    analyticsClient.setConsent(granted)
                }
                val consentGiven = tracker.consentGiven
                val trackingToggle = tracker.trackingToggle
                // The toggle is set on every call, even when consent did not change.
                if (consentGiven) {
                    trackingToggle.enable()
                } else {
                    trackingToggle.disable()
                }
            }
            else -> (target as FailureHandler).onFailure()
        }
    }

    /**
     * Variant 18 updates a favorite icon. All other variants, such as 23 from invoke, report an
     * unlock result to HiddenStoresActivity.
     */
    fun onResult(value: Boolean) {
        val variant = this.variant
        val target = target
        when (variant) {
            18 -> {
                val favIcon = (target as ItemCardBinding).favIcon as FavoriteIconView
                // The icon shows the result value as its new favorite state.
                favIcon.setFavorite(value, true, false)
            }
            else -> if (value) {
                // True shows a success dialog and false shows an error message. The dialog's
                // positive button just closes it.
                val activity = target as HiddenStoresActivity
                val dialog = AlertDialogBuilder(activity)
                dialog.setMessage(R.string.hidden_stores_unlock_succes_message)
                dialog.setPositiveButton(R.string.hidden_stores_unlock_succes_btn)
                dialog.positiveAction = DialogActions.closeAction
                // The dismiss listener is another DialogAction with variant 28 on the same
                // activity, so it also runs when the dialog is dismissed other than by the button.
                dialog.dismissListener = DialogAction(28, activity)
                dialog.show()
            } else {
                (target as HiddenStoresActivity).showErrorMessage(R.string.unlock_hidden_store_error)
            }
        }
    }

    /**
     * Entry point for all variants. For example, variant 5 casts o to Margins and calls onInsets,
     * variant 16 edits an adapter directly, and any number with no branch (such as 29) treats o as
     * a DescriptorBuilder.
     */
    override fun invoke(o: Any?) {
        val variant = this.variant
        val target = target
        when (variant) {
            0 -> onInsets(o as Margins)
            1 -> onClick(o as View)
            2 -> onClick(o as View)
            3 -> onThrowable(o as Throwable?)
            4 -> onInsets(o as Margins)
            5 -> onInsets(o as Margins)
            6 -> onInsets(o as Margins)
            7 -> onClick(o as View)
            8 -> {
                // The incoming animation is only type-checked and is not otherwise used; a fresh
                // animation is started instead.
                o as Animation
                val imageView: View = (target as AnimatedImageHolder).image as ImageView
                // The image starts at 90% width and 120% height and eases back to full size. It
                // pivots around its horizontal centre and 80% of its height.
                val animation: Animation = ScaleAnimation(
                    0.9f, 1.0f, 1.2f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.8f
                )
                animation.duration = 1000L
                animation.interpolator = CustomInterpolator()
                // fillAfter keeps the end state on the view once the second-long animation
                // finishes.
                animation.fillAfter = true
                imageView.startAnimation(animation)
            }
            9 -> {
                val config = o as StoreDisplayConfig
                val cardView = target as StoreCardView
                cardView.displayConfig = config
                // The config is always stored, but binding happens only when a store is already
                // set, so a card with no store just keeps the config.
                if (cardView.store != null) {
                    cardView.bind()
                }
            }
            10 -> {
                val impression = o as Impression
                // A null listener drops the impression.
                val bucketImpressionListener = (target as BucketListView).bucketImpressionListener
                bucketImpressionListener?.invoke(impression)
            }
            11 -> onClick(o as View)
            12 -> onClick(o as View)
            13 -> onClick(o as View)
            14 -> onClick(o as View)
            15 -> onClick(o as View)
            16 -> {
                val row = o as DiscoverRow
                val adapter = target as DiscoverRowAdapter
                // A row the adapter cannot find (index -1) is not removed, but the rows-changed
                // listener is still called with true.
                val index = adapter.indexOf(row)
                if (index != -1) {
                    // The row is removed from the list before notifyItemRemoved, so the adapter
                    // reports the new count when the view asks.
                    adapter.rows.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                val rowsChangedListener = adapter.rowsChangedListener
                rowsChangedListener?.accept(true)
            }
            17 -> onClick(o as View)
            18 -> onResult(o as Boolean)
            19 -> onInsets(o as Margins)
            20 -> onThrowable(o as Throwable?)
            21 -> onThrowable(o as Throwable?)
            22 -> onClick(o as View)
            23 -> onResult(o as Boolean)
            24 -> {
                val response = o as AddVoucherResponse
                val activity = target as AddVoucherActivity
                // Each failure state maps to its own error message. States not listed here,
                // including a null state, produce no feedback.
                when (response.state) {
                    // OK counts as success only when voucher details are present.
                    AddVoucherState.OK -> if (response.voucherDetails != null) {
                        ViewUtils.hideKeyboard(activity)
                        // The vouchers-synced flag is cleared before leaving this screen.
                        AppState.setVouchersSynced(false)
                        // Referral vouchers open the claimed screen with a slide transition. Other
                        // types open the detail screen with its toolbar hidden and its button
                        // shown. Both screens get the onboarding flag.
                        if (response.type == VoucherType.USER_REFERRAL) {
                            val voucherDetails = response.voucherDetails!!
                            val isOnboarding = activity.getVoucherViewModel().isOnboarding()
                            val intent = Intent(activity, VoucherClaimedActivity::class.java)
                            intent.putExtra("voucher", voucherDetails)
                            intent.putExtra("IS_ONBOARDING", isOnboarding)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                            // Finishing removes the add-voucher screen from the back stack after
                            // the next screen starts.
                            activity.finish()
                        } else {
                            val voucherDetails = response.voucherDetails!!
                            val isOnboarding = activity.getVoucherViewModel().isOnboarding()
                            val intent = Intent(activity, VoucherDetailActivity::class.java)
                            intent.putExtra("voucher", voucherDetails)
                            intent.putExtra("show_toolbar", false)
                            intent.putExtra("show_button", true)
                            intent.putExtra("IS_ONBOARDING", isOnboarding)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    } else {
                        // OK without voucher details is shown as a server-busy error.
                        activity.showError(R.string.generic_error_servers_are_busy)
                    }
                    AddVoucherState.EXPIRED -> activity.showError(R.string.voucher_add_error_expired_voucher)
                    AddVoucherState.NOT_VALID -> activity.showError(R.string.voucher_add_error_invalid_voucher)
                    // These three states all share the no-seats message.
                    AddVoucherState.NO_ITEMS_LEFT_IN_CAMPAIGN,
                    AddVoucherState.CAMPAIGN_NOT_ACTIVE,
                    AddVoucherState.NO_SEATS_LEFT -> activity.showError(R.string.voucher_add_error_no_seats_voucher)
                    // The ineligible and already-used states each pick a referral-specific message
                    // when the voucher type is USER_REFERRAL.
                    AddVoucherState.USER_NOT_ELIGIBLE -> if (response.type == VoucherType.USER_REFERRAL) {
                        activity.showError(R.string.voucher_add_error_user_referral_not_eligible)
                    } else {
                        activity.showError(R.string.voucher_add_error_user_not_eligible)
                    }
                    AddVoucherState.ALREADY_USED -> if (response.type == VoucherType.USER_REFERRAL) {
                        activity.showError(R.string.voucher_add_error_user_referral_already_redeemed)
                    } else {
                        activity.showError(R.string.voucher_add_error_already_used)
                    }
                    AddVoucherState.USER_REFERRAL_ON_SAME_DEVICE ->
                        activity.showError(R.string.voucher_add_error_user_referral_same_device)
                    else -> {}
                }
            }
            25 -> onClick(o as View)
            26 -> {
                val url = o as String
                val descriptionView = target as ItemDescriptionView
                val context = descriptionView.context
                // The link opens only when the device is online and the string parses as a valid
                // URL. Otherwise a short toast asks the user to try again later.
                if (ViewUtils.isOnline(context) && URLUtil.isValidUrl(url)) {
                    WebLauncher.openUrl(
                        descriptionView.host,
                        "allergensManufacturer",
                        url,
                        R.string.item_view_description_tab_text,
                        true
                    )
                } else {
                    Toast.makeText(
                        descriptionView.context,
                        descriptionView.context
                            .getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            27 -> onClick(o as View)
            28 -> onThrowable(o as Throwable?)
            else -> {
                // The builder gets the fallback serializer's descriptor annotations. If the
                // serializer or its descriptor is null, the builder gets an empty list.
                val builder = o as DescriptorBuilder
                val fallbackSerializer = (target as FallbackingSerializer).fallbackSerializer
                builder.annotations = fallbackSerializer?.descriptor?.annotations.orEmpty()
            }
        }
    }
}
