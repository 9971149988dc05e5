package com.app.tgtg.activities.checkout.viewmodels

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository
import app.checkout.CheckoutRepository

class EmbeddedCheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val checkoutRepository: CheckoutRepository
) : ViewModel()
