/*
 * A view model without logic; it only carries event tracking and the user repository for its
 * fragment.
 */
package com.app.tgtg.customview.manufactureaddressfragment

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class ManufactureAddressFragmentViewModel(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository
) : ViewModel()
