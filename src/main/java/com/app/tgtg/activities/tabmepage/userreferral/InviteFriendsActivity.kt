/*
 * Shows the user's referral coupons in a horizontal list and lets the user share a coupon as text.
 * onCreate fills InviteFriendsCouponAdapter from the user that UserRepository already holds. It
 * then observes the view model's isLoading through an InviteFriendsResultHandler and starts
 * LoadMePageCoroutine in the lifecycle scope. The adapter calls back into onShareCoupon, which
 * opens a share chooser with the coupon code.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.overview.LoadingPopup
import app.databinding.InviteFriendsBinding
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import invitefriends.CouponClickCallback
import invitefriends.InviteFriendsClickListener
import invitefriends.InviteFriendsCouponAdapter
import invitefriends.InviteFriendsResultHandler
import invitefriends.LoadMePageCoroutine
import invitefriends.ObserverFunctionWrapper
import kotlinx.coroutines.launch

/**
 * The invite-friends screen: the user's referral coupons as cards (active ones can be shared), the
 * referral terms page, and a loader while the me page is fetched.
 */
class InviteFriendsActivity : BaseActivity(), CouponClickCallback {
    lateinit var binding: InviteFriendsBinding
    private val model: InviteFriendsViewModel by viewModels()
    /**
     * Created on first use; if nothing showed it before, the hide in onDestroy creates it.
     */
    private val progress by lazy { LoadingPopup(this) }
    val couponAdapter = InviteFriendsCouponAdapter(this)

    fun getViewModel(): InviteFriendsViewModel = model

    fun getProgressDialog(): LoadingPopup = progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(InviteFriendsClickListener(this, 0))
        binding.tvTerms.setOnClickListener(InviteFriendsClickListener(this, 1))

        // Uses the user already held, so the list fills before the load finishes.
        val user = model.userRepository.user
        // A missing name becomes an empty string.
        couponAdapter.userName = user.name.orEmpty()
        // Each card is 80% of the screen width; a 1080 px wide screen gives 864f.
        couponAdapter.cardWidth = resources.displayMetrics.widthPixels * 0.8f
        // Without referral data the adapter gets an empty list; toMutableList gives it a mutable
        // list.
        couponAdapter.coupons = user.mobileUserReferral?.userReferralCoupons.orEmpty().toMutableList()
        binding.rvCoupons.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCoupons.adapter = couponAdapter

        model.isLoading.observe(this, ObserverFunctionWrapper(0, InviteFriendsResultHandler(this, 0)))
        // lifecycleScope cancels the load when the activity is destroyed.
        lifecycleScope.launch { LoadMePageCoroutine(model).run() }
    }

    override fun onShareCoupon(coupon: UserReferralCoupon) {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.user_referral_invite_friend_share_text, coupon.couponCode))
        // createChooser shows the app picker each time rather than using a default share target.
        startActivity(Intent.createChooser(share, getString(R.string.user_referral_invite_friend_share_title)))
    }

    override fun onDestroy() {
        progress.hide()
        super.onDestroy()
    }
}
