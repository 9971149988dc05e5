/*
 * Shows the success screen after a donation. It tints the window with primary_30, plays the
 * layout's animation, and on continue asks the activity-scoped PostPurchaseViewModel to finish the
 * purchase.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import extensions.bindClick
import utils.color
import viewbinding.PostDonationSuccessViewBinding

class DonationSuccessFragment : BaseFragment(11) {

    private val postPurchaseViewModel by activityViewModels<PostPurchaseViewModel>()

    private var binding: PostDonationSuccessViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs in onCreateView, so the window tint is applied before inflation each time a view is
        // created.
        requireActivity().window.color(requireActivity(), R.color.primary_30)
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container here.
        val view = PostDonationSuccessViewBinding.inflate(
            layoutInflater,
            null,
            false
        ).also { binding = it }
        return view.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            btnContinue.bindClick {
                postPurchaseViewModel.finishPurchase()
            }
            // Called from onViewCreated, so the animation starts over on every new view, including
            // after recreation.
            animation.playAnimation()
        }
    }

}
