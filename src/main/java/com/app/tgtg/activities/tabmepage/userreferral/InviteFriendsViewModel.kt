package com.app.tgtg.activities.tabmepage.userreferral

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class InviteFriendsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    /** True while the me page (with the referral coupons) loads. */
    val isLoading = MutableLiveData(true)
}
