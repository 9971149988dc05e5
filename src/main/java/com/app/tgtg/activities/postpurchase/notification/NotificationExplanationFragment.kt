/*
 * Shows the notification explanation with a positive and a negative button. The positive button
 * launches the system POST_NOTIFICATIONS request. Its answer is recorded in the app settings and
 * sent to the server through this fragment's own view model. When the permission is granted, the
 * shared post-purchase view model is told to hide the explanation. The negative button hands off
 * to that shared view model's skip. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.settings.AppSettings
import base.BaseFragment
import click.ActionClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import databinding.ExplanationBinding
import kotlinx.coroutines.launch

/** The post-purchase step that asks for the notification permission (Android 13 and later, while notifications are off). */
class NotificationExplanationFragment : BaseFragment() {
    /**
     * Scoped to this fragment; it carries only the push-notification update.
     */
    val viewModel by viewModels<NotificationExplanationViewModel>()
    /**
     * Shared with the hosting activity, so hiding or skipping here moves the whole post-purchase
     * flow on.
     */
    val postPurchaseViewModel by activityViewModels<PostPurchaseViewModel>()

    var binding: ExplanationBinding? = null

    /**
     * The permission answer: a denial with no rationale to show is permanent; the answer is saved
     * on the user; the explanation is hidden (the flow goes on) only after a grant.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.POST_NOTIFICATIONS")) {
            // Stored under this key in the app's shared settings. The key is written in this file
            // but never read here.
            AppSettings.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
        }
        // Runs for a grant and a denial alike. It uses the view model's scope, so the server
        // update is not tied to the fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.updatePushNotifications(granted)
        }
        // A denial leaves the explanation showing, so the negative button is still there to skip.
        if (granted) {
            postPurchaseViewModel.showNotificationExplanation(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // binding is kept for onViewCreated.
        val view = ExplanationBinding.inflate(layoutInflater).also { binding = it }
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; outside the view's lifetime the
        // binding is null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onViewCreated runs after onCreateView, which set the binding.
        binding!!.let { binding ->
            binding.title.text = getString(R.string.notification_explanation_title)
            binding.description.text = getString(R.string.notification_explanation_description)
            binding.btnPositive.text = getString(R.string.notification_explanation_positive_button)
            binding.btnNegative.text = getString(R.string.notification_explanation_negative_button)
            // Clicks go through ActionClickListener before the permission request is launched.
            binding.btnPositive.setOnClickListener(ActionClickListener { requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS") })
            binding.btnNegative.setOnClickListener(ActionClickListener { postPurchaseViewModel.onSkip() })
        }
    }
}
