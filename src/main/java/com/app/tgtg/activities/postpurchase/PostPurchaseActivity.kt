/*
 * Hosts the post-purchase screens in a navigation graph and walks the user through the steps that
 * PostPurchaseViewModel emits. onCreate picks the start screen from IS_DONATION and then collects
 * stepFlow. Each step either navigates to its fragment or, when its condition fails, calls
 * markStepDone, which emits the next step back into the same collector. END leaves for a home
 * destination through DestinationNavigator, and the public methods are entry points for the
 * fragments.
 */
package com.app.tgtg.activities.postpurchase

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import base.BaseActivity
import app.animation.DestinationNavigator
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination as NavigationDestination
import app.animation.TrackingAction
import kotlinx.coroutines.launch
import purchaseflow.PostPurchaseStep
import app.settings.AppSettings as PreferenceStore

class PostPurchaseActivity : BaseActivity() {

    val viewModel: PostPurchaseViewModel by viewModels()
    /**
     * This is assigned in onCreate, so any navigateTo call before that point would throw.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_purchase)
        setupWindowInsets()
        val navHost =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHost.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.post_purchase_navigation)
        // A missing key counts as a regular purchase.
        val isDonation = viewModel.savedStateHandle.get<Boolean>("IS_DONATION") ?: false
        if (isDonation) {
            graph.setStartDestination(R.id.donationSuccessFragment)
            navController.setGraph(graph, null)
        } else {
            graph.setStartDestination(R.id.purchaseSuccessFragment)
            val bundle = Bundle()
            // The URL may be null, and it is passed as the purchase success screen's start
            // arguments.
            val sharingUrl = viewModel.savedStateHandle.get<String>("SHARING_URL")
            bundle.putString("SHARING_URL", sharingUrl)
            navController.setGraph(graph, bundle)
        }
        lifecycleScope.launch {
            // stepFlow is a SharedFlow with no replay, so a step emitted before this collector
            // subscribes is lost.
            viewModel.stepFlow.collect {
                // Each step is handled in its own child coroutine of lifecycleScope.
                lifecycleScope.launch {
                    navigateToStep(it)
                }
            }
        }
    }

    /**
     * A skipped step calls markStepDone, and the next step arrives here again. This repeats until
     * a screen is shown or END is reached. Any step without a branch is ignored.
     */
    private fun navigateToStep(step: PostPurchaseStep) {
        when (step) {
            PostPurchaseStep.END -> {
                // isManufacture() is checked first, so it wins over isManufacturer when both are
                // true.
                if (viewModel.isManufacture()) {
                    DestinationNavigator(this).apply {
                        action = TrackingAction.MNU_PURCHASE_COMPLETE
                        destination = NavigationDestination.DISCOVER
                        receiptId = viewModel.savedStateHandle["RECEIPT_ID"]
                    }.navigate()
                } else if (viewModel.isManufacturer) {
                    DestinationNavigator(this).apply {
                        action = TrackingAction.PURCHASE_COMPLETE
                        destination = NavigationDestination.MANUFACTURER
                        screen = "Celebration_Screen"
                    }.navigate()
                } else {
                    DestinationNavigator(this).apply {
                        action = TrackingAction.PURCHASE_COMPLETE
                        destination = NavigationDestination.DISCOVER
                    }.navigate()
                }
            }

            PostPurchaseStep.NOTIFICATION_EXPLANATION -> {
                if (shouldRequestNotifications()) {
                    navigateTo(R.id.toNotificationExplanationFragment)
                } else {
                    viewModel.markStepDone()
                }
            }

            PostPurchaseStep.EMAIL_EXPLANATION,
            -> {
                if (viewModel.userData.email.isNullOrBlank()) {
                    navigateTo(R.id.toEmailExplanationFragment)
                } else {
                    viewModel.markStepDone()
                }
            }

            PostPurchaseStep.EMAIL_PROMPT -> {
                // shouldPrompt comes from the markStepDone call that released this step. For
                // example, tapping skip on the email explanation calls markStepDone(false), so
                // EMAIL_PROMPT arrives with shouldPrompt false and is passed over straight to
                // PHONE_EXPLANATION. A submit passes true, and the prompt is shown.
                if (viewModel.userData.email.isNullOrBlank() &&
                    step.shouldPrompt
                ) {
                    navigateTo(R.id.toEmailPromptFragment)
                } else {
                    viewModel.markStepDone()
                }
            }

            PostPurchaseStep.PHONE_EXPLANATION -> {
                if (shouldRequestPhone()) {
                    navigateTo(R.id.toPhoneExplanationFragment)
                } else {
                    viewModel.markStepDone()
                }
            }

            PostPurchaseStep.PHONE_PROMPT -> {
                // Gated the same way as the email prompt: only a submit on the phone explanation
                // lets this screen show.
                if (shouldRequestPhone() &&
                    step.shouldPrompt
                ) {
                    navigateTo(R.id.toPhonePromptFragment)
                } else {
                    viewModel.markStepDone()
                }
            }

            else -> {}
        }
    }

    private fun navigateTo(ref: Int) {
        navController.navigate(ref)
    }

    fun shouldRequestNotifications(): Boolean {
        // True only on API 33 or higher, with notifications off, and without the stored
        // permanent-denial flag. Below API 33 this step is always skipped.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !NotificationManagerCompat.from(this)
                .areNotificationsEnabled() &&
            !PreferenceStore.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)
    }

    fun shouldRequestPhone(): Boolean {
        // The phone is asked for only when there is no phone number and notifications are
        // disabled.
        return viewModel.userData.phoneNumber.isNullOrBlank() &&
            !NotificationManagerCompat.from(this)
                .areNotificationsEnabled()
    }

    /** The parcel success screen's "browse parcels": home on the parcels tab. */
    fun goToDashboard() {
        DestinationNavigator(this).apply {
            action = TrackingAction.MNU_PURCHASE_COMPLETE
            destination = NavigationDestination.MANUFACTURER
            // Read from saved state, so this is null when the activity was started without
            // RECEIPT_ID.
            receiptId = viewModel.savedStateHandle["RECEIPT_ID"]
        }.navigate()
    }

    /** The success screen's continue: the steps after the purchase, which end on the home screen. */
    fun finishAndRedirectMain() = viewModel.finishPurchase()

    /** A charity purchase's continue: home on the account tab. */
    fun goToHomeWithManufacturer() {
        DestinationNavigator(this).apply {
            action = TrackingAction.PURCHASE_COMPLETE
            destination = NavigationDestination.MORE
        }.navigate()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
