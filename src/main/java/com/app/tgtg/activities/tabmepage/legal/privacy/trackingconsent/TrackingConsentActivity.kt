/*
 * Shows the tracking consent screen, connects its buttons to TrackingConsentViewModel and opens
 * TrackingConsentDetailActivity for the storage, privacy and cookie details. Each choice button
 * first records an opt-in analytics event. It then updates the stored setting through the view
 * model and sends the consent. Only when the screen was opened from app start does a choice also
 * finish it with RESULT_OK. System back goes through backPressedCallback into closeScreen.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import app.databinding.TrackingConsentBinding
import ui.applyStatusBarColor as setStatusBarColor
import base.BaseActivity as ViewTarget
import ib.TrackingConsentDetail
import javax.inject.Inject
import kotlinx.coroutines.launch
import text.TextLinkUtils.buildLinkText
import text.TextLinkUtils.setLinkText
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.EventTrackingManager

class TrackingConsentActivity : ViewTarget(1) {

    lateinit var binding: TrackingConsentBinding

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel by viewModels<TrackingConsentViewModel>()

    companion object {
        const val DEFAULT_RESULT = Activity.RESULT_CANCELED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_consent_view)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData used by the layout's binding expressions
        // update the views while the activity is alive.
        binding.lifecycleOwner = this

        window.setStatusBarColor(this, R.color.neutral_10)

        // A null privacyUrl on the current user falls back to the default policy link string, so
        // the link always has a target.
        val fullPolicyUrl =
            viewModel.userRepository.getCurrentUser().privacyUrl ?: getString(R.string.default_privacy_policy_link)
        val link =
            buildLinkText(R.string.trackingoptin_read_more_full_privacy_policy_aug_23, R.string.trackingoptin_privacy_policy_link_part_aug_23, this, fullPolicyUrl)
        setLinkText(binding.tvReadFull, link)

        // Added without a lifecycle owner, so the callback stays registered until the explicit
        // remove in onDestroy.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        with(binding) {
            acceptAllButton.setOnClickListener { onAcceptAllClick() }
            confirmButton.setOnClickListener { onAcceptClick() }
            rejectButton.setOnClickListener { onRejectClick() }
            settingsButton.setOnClickListener { onSettingsClick() }

            storageButton.setOnClickListener { onOpenDetail(TrackingConsentDetail.Storage) }
            privacyButton.setOnClickListener { onOpenDetail(TrackingConsentDetail.Privacy) }
            cookieButton.setOnClickListener { onOpenDetail(TrackingConsentDetail.Cookies) }
        }
        refreshUi()

        // The screen view is tracked only for the app-start entry. It runs in viewModelScope, so
        // it is tied to the view model's lifetime rather than the activity's.
        if (viewModel.isFromAppStart) {
            viewModel.viewModelScope.launch {
                viewModel.eventTrackingManager.trackScreenView(viewModel.trackingScreenUUID)
            }
        }
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabled first so that the dispatcher falls through to the default back handling
            isEnabled = false
            closeScreen()
        }
    }

    /**
     * From app start the screen closes with RESULT_OK (also once a choice is made there). Otherwise the back press is dispatched
     * again, which the disabled callback lets through to the default handling.
     */
    fun closeScreen() {
        if (viewModel.isFromAppStart) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onAcceptAllClick() {
        // Outside app start this switches tracking on directly. At app start it only records
        // default acceptance and leaves setTrackingEnabled uncalled, so sendConsent sends whatever
        // isEnabled the store then reports.
        viewModel.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsKey.OPT_IN, true)
        if (!viewModel.isFromAppStart) {
            viewModel.setTrackingEnabled(true)
        } else {
            viewModel.acceptDefault()
        }
        viewModel.sendConsent()
        if (viewModel.isFromAppStart) closeScreen()
    }

    private fun onAcceptClick() {
        // The event carries the current LiveData value, or false while it is still unset.
        viewModel.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsKey.OPT_IN, viewModel.trackingEnabled.value ?: false)
        // Confirm keeps the stored setting as it is, so the consent sent matches the current
        // choice. At app start it also marks the default as accepted.
        if (viewModel.isFromAppStart) viewModel.acceptDefault()
        viewModel.sendConsent()
        if (viewModel.isFromAppStart) closeScreen()
    }

    private fun onRejectClick() {
        // Reject turns tracking off in both entry modes before the consent is sent.
        viewModel.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsKey.OPT_IN, false)
        viewModel.setTrackingEnabled(false)
        viewModel.sendConsent()
        if (viewModel.isFromAppStart) closeScreen()
    }

    private fun onSettingsClick() {
        // Settings only records the event and redraws. It neither changes the stored setting nor
        // sends consent.
        viewModel.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, AnalyticsKey.OPT_IN, viewModel.trackingEnabled.value ?: false)
        refreshUi()
    }

    fun onOpenDetail(data: TrackingConsentDetail) {
        val intent = Intent(this, TrackingConsentDetailActivity::class.java)
        // The detail travels as a parcelable under "Details", the key
        // TrackingConsentDetailActivity checks before building its page.
        intent.putExtra("Details", data)
        startActivity(intent)

        // Called right after startActivity so that the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because the callback was added without an owner; the dispatcher would otherwise
        // keep a reference to this destroyed activity.
        backPressedCallback.remove()
    }
}
