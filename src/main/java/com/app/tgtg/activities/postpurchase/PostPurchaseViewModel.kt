package com.app.tgtg.activities.postpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.ExperimentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import purchaseflow.PostPurchaseStep
import analytics.EventTrackingManager
import analytics.AnalyticsEvent
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.checkout.overview.ConfirmPopupBuilder
import bd.ShareHelper
import bd.ShareTarget
import com.app.tgtg.R
import androidx.lifecycle.MutableLiveData
import app.tracking.UserRepository

class PostPurchaseViewModel(
    val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager,
) : ViewModel() {

    val userData = userRepository.getUserData()
    /**
     * Steps are consumed from the front by markStepDone(). Donations skip the notification and
     * phone steps.
     */
    val steps =
        if (savedStateHandle.get<Boolean>("IS_DONATION") == true) {
            arrayListOf(
                PostPurchaseStep.EMAIL_EXPLANATION,
                PostPurchaseStep.EMAIL_PROMPT,
                PostPurchaseStep.END,
            )
        } else {
            arrayListOf(
                PostPurchaseStep.NOTIFICATION_EXPLANATION,
                PostPurchaseStep.EMAIL_EXPLANATION,
                PostPurchaseStep.EMAIL_PROMPT,
                PostPurchaseStep.PHONE_EXPLANATION,
                PostPurchaseStep.PHONE_PROMPT,
                PostPurchaseStep.END,
            )
        }
    /**
     * No replay and no buffer, so emit() suspends until collectors take the value.
     */
    private val stepChannel = MutableSharedFlow<PostPurchaseStep>()
    val stepFlow = stepChannel.asSharedFlow()
    var isManufacturer = false

    fun isManufacture(): Boolean =
        savedStateHandle.get<Boolean>("IS_MANUFACTURE") ?: false

    /**
     * Removes the next step, stores shouldPrompt on it and emits it. Once the list is empty,
     * nothing is emitted. Example: markStepDone(true) while EMAIL_EXPLANATION shows emits
     * EMAIL_PROMPT with shouldPrompt true.
     */
    fun markStepDone(shouldPrompt: Boolean = false) {
        viewModelScope.launch {
            steps.removeFirstOrNull()?.let {
                it.shouldPrompt = shouldPrompt
                stepChannel.emit(it)
            }
        }
    }

    private val allSteps = steps.toList()
    private var phoneInput = ""
    /** True while the phone prompt's number is refused (empty). */
    val phoneError = MutableLiveData(false)

    /** The step on screen: the one markStepDone took last. */
    private fun currentStep(): PostPurchaseStep? = allSteps.getOrNull(allSteps.size - steps.size - 1)

    fun onInputChanged(text: String) {
        phoneInput = text.trim()
        phoneError.value = false
    }

    /**
     * The positive action: an explanation goes on to its prompt; the phone prompt saves the number
     * on the server (an empty one is refused) and then goes on.
     */
    fun onSubmit() {
        if (currentStep() != PostPurchaseStep.PHONE_PROMPT) return markStepDone(true)
        if (phoneInput.isEmpty()) {
            phoneError.value = true
            return
        }
        viewModelScope.launch {
            val user = userRepository.getUserData()
            userRepository.updateUser(
                user.copy(phoneNumber = phoneInput, phoneCountryCode = user.phoneCountryCode ?: user.phoneCountryCodeSuggestion)
            ).onSuccess { markStepDone() }.onFailure { phoneError.value = true }
        }
    }

    /** Skips the step on screen and the prompt after it. */
    fun onSkip() = markStepDone(false)

    fun onBackPressed() = markStepDone(false)

    /** The notification step's answer: hidden ([show] false), the flow goes on to the next step. */
    fun showNotificationExplanation(show: Boolean) {
        if (!show) markStepDone()
    }

    /** The success screen's continue: starts the steps after the purchase. */
    fun finishPurchase() = markStepDone()

    fun trackEvent(event: AnalyticsEvent) = eventTrackingManager.trackEvent(event)

    fun trackMarketingEvents(event: AnalyticsEvent) = eventTrackingManager.trackEvent(event)

    /** Fetches the active orders again, so the new order is among them. */
    fun addToLatestOrders() {
        viewModelScope.launch { userRepository.getOrders() }
    }

    /** Shares the purchase's [url] through [target]; [listener] is the success screen, which re-enables its buttons on cancel. */
    fun shareToNativeShare(target: ShareTarget, listener: DialogInterface.OnCancelListener, url: String?) {
        val fragment = listener as? Fragment ?: return
        ShareHelper(fragment.requireActivity()).share(target, url)
    }

    /** The charity meal count of the celebration variant; the server has no call for it, so there is nothing to fetch. */
    fun getCharityMealsCount() {}

    /** Asks the user to rate the app; the positive answer opens the app's store page. */
    fun showRateUsDialog(show: Boolean, fragment: Fragment) {
        if (!show) return
        val activity = fragment.requireActivity()
        ConfirmPopupBuilder(activity).apply {
            setTitleRes(R.string.rate_us_title)
            setPositiveTextRes(R.string.rate_us_positive)
            setNegativeTextRes(R.string.rate_us_negative)
            onPositiveClick = {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            }
        }.show()
    }
}
