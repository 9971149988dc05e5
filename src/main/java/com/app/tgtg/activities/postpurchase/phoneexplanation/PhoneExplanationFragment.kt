/*
 * Explains why a phone number is requested and lets the user go on to enter it or skip. The texts
 * and icon are set in code and a screen event is tracked. The two choices call onSubmit or onSkip
 * on the activity-scoped PostPurchaseViewModel. When the host activity is a BaseActivity, the
 * positive option's padding follows the margins that activity emits.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import click.ActionClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import base.BaseActivity as AppUpdateActivity
import databinding.PostPurchasePhoneExplanationViewBinding
import analytics.AnalyticsEvent

class PhoneExplanationFragment : BaseFragment(10) {
    private val postPurchaseViewModel by activityViewModels<PostPurchaseViewModel>()

    private var binding: PostPurchasePhoneExplanationViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = PostPurchasePhoneExplanationViewBinding.inflate(layoutInflater).also { binding = it }
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let { binding ->

            binding.titleView.text = getString(R.string.phone_explanation_title)
            binding.descriptionView.text = getString(R.string.phone_explanation_description)
            // headerView and contentView act as the positive and negative choices, so they take
            // the button texts.
            binding.headerView.text = getString(R.string.phone_explanation_positive_button)
            binding.contentView.text = getString(R.string.phone_explanation_negative_button)

            binding.footerView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gfx_chat_icon_with_blob))

            // Sent from onViewCreated, so the screen event is tracked again each time the view is
            // recreated.
            postPurchaseViewModel.trackEvent(AnalyticsEvent.SCREEN_PHONE_NUMBER)

            binding.headerView.setOnClickListener(ActionClickListener { postPurchaseViewModel.onSubmit() })
            binding.contentView.setOnClickListener(ActionClickListener { postPurchaseViewModel.onSkip() })

            // as? yields null for any other activity type; then no subscription is made and the
            // padding keeps its layout values.
            val appUpdateActivity = requireActivity() as? AppUpdateActivity
            appUpdateActivity?.run {
                // Each emission sets only the end and bottom padding of headerView; its start and
                // top padding are kept.
                addDisposable(marginEmitter.subscribe { margins ->
                    binding.headerView.updatePaddingRelative(end = margins.end, bottom = margins.bottom)
                })
            }
        }
    }
}
