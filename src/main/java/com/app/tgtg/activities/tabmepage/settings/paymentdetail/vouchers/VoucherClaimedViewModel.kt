/*
 * A view model without logic of its own; it only hands saved state, the user repository and event
 * tracking to its screen.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class VoucherClaimedViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
