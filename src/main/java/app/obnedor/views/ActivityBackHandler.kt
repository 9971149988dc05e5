/*
 * Routes the system back press for a set of screens through one callback: caseId picks the branch,
 * and target is cast to the screen type that branch expects, so a mismatched pair throws
 * ClassCastException on back. Most branches hand off to AppUtils.goBack with fixed arguments. The
 * rest first read screen state, such as where consent was opened from, an enabled save button, an
 * onboarding flag or web history. The callback is created enabled, so once registered it takes
 * every back press until it is disabled or removed.
 */
package app.obnedor.views

import android.widget.Button
import androidx.activity.OnBackPressedCallback
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import app.checkout.overview.ConfirmPopupBuilder
import app.animation.DestinationNavigator
import app.animation.TrackingAction
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import fragments.NavigationFragment
import navigation.NavigationExtensions
import routing.ContentNavigator
import utils.AppUtils

class ActivityBackHandler(
    val caseId: Int,
    val target: Any
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (caseId) {
            // When consent is shown at app start, back counts as a refusal: tracking is switched
            // off and the defaults are accepted before the consent is sent, then the opt-in event
            // is logged with the value Back.
            0 -> (target as TrackingConsentActivity).apply {
                if (viewModel.isFromAppStart()) {
                    viewModel.setTrackingEnabled(false)
                    viewModel.acceptDefault()
                    if (viewModel.isFromAppStart()) {
                        viewModel.loadData()
                    }
                    viewModel.sendConsent()
                    eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsKey.OPT_IN, "Back")
                    closeScreen()
                    finish()
                } else {
                    // Outside app start, back just finishes the screen with a left-to-right slide.
                    finish()
                    overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                }
            }

            // These branches need no screen state and differ only in the type cast and the fixed
            // arguments passed to goBack.
            1 -> AppUtils.goBack(target as TrackingConsentDetailActivity, false, false, 6)
            2 -> AppUtils.goBack(target as SettingsActivity, false, false, 6)
            3 -> AppUtils.goBack(target as ProfileActivity, false, false, 6)
            4 -> AppUtils.goBack(target as EditDataActivity, true, false, 4)
            5 -> AppUtils.goBack(target as EditAddressActivity, true, false, 4)
            6 -> AppUtils.goBack(target as HiddenStoresActivity, false, true, 2)
            7 -> (target as NotificationSettingsActivity).apply {
                // An enabled save button means leaving needs confirmation; the positive button
                // finishes the screen and the negative one keeps it open.
                if ((binding.saveButton as Button).isEnabled) {
                    ConfirmPopupBuilder(this).apply {
                        setTitleRes(R.string.notification_settings_confirm_exit_alert_title)
                        setMessageRes(R.string.notification_settings_confirm_exit_alert_description)
                        setPositiveTextRes(R.string.notification_settings_confirm_exit_alert_positive_btn)
                        onPositiveClick = { finish() }
                        setNegativeTextRes(R.string.notification_settings_confirm_exit_alert_negative_btn)
                        onNegativeClick = {}
                    }.show()
                } else {
                    AppUtils.goBack(this, false, true, 2)
                }
            }

            8 -> AppUtils.goBack(target as PaymentDetailActivity, true, false, 4)

            9 -> (target as VoucherClaimedActivity).apply {
                // A missing IS_ONBOARDING entry counts as false, so a screen opened outside
                // onboarding goes back normally.
                val computedIsOnboardingFlow =
                    viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false
                if (computedIsOnboardingFlow) {
                    // During onboarding, back jumps to the discover view with the back stack
                    // cleared, so earlier onboarding screens cannot be returned to.
                    DestinationNavigator(this).apply {
                        action = TrackingAction.FORCE_SHOW_DISCOVER
                        clearStack = true
                    }.navigate()
                } else {
                    AppUtils.goBack(this, false, true, 2)
                }
            }

            10 -> (target as AddVoucherActivity).apply {
                // Same onboarding exit as the voucher screens, but the flag comes from the view
                // model and the normal path uses navigateBack instead of goBack.
                if (viewModel.isOnboarding()) {
                    DestinationNavigator(this).apply {
                        action = TrackingAction.FORCE_SHOW_DISCOVER
                        clearStack = true
                    }.navigate()
                } else {
                    AppUtils.navigateBack(this, true, true)
                }
            }

            11 -> (target as VoucherDetailActivity).apply {
                val computedIsOnboardingFlow =
                    vouchersDetailViewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false
                if (computedIsOnboardingFlow) {
                    DestinationNavigator(this).apply {
                        action = TrackingAction.FORCE_SHOW_DISCOVER
                        clearStack = true
                    }.navigate()
                } else {
                    AppUtils.goBack(this, false, true, 2)
                }
            }

            12 -> AppUtils.goBack(target as StoreLoginActivity, false, false, 6)
            // The fragment delegates to its own navigateUp with its nav controller and host
            // activity; requireActivity throws if the fragment is not attached.
            13 -> (target as NavigationFragment).apply {
                navigateUp(
                    NavigationExtensions.getNavController(this),
                    requireActivity()
                )
            }

            14 -> AppUtils.goBack(target as InviteFriendsActivity, false, true, 2)
            else -> (target as WebViewActivity).apply {
                // Back first walks the page history, and the activity is left only once that
                // history is exhausted.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else if (isTaskRoot) {
                    ContentNavigator.startMainActivity(this, false)
                } else {
                    overridePendingTransition(
                        R.anim.slide_in_from_left_to_right,
                        R.anim.slide_out_from_left_to_right
                    )
                    finish()
                }
            }

        }
    }
}
