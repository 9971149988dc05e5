/*
 * A view model tied to the application that holds the saved state, checkout repository, animation
 * helper and event tracking manager it receives; it declares no methods.
 */
package com.app.tgtg.activities.checkout.viewmodels

import analytics.EventTrackingManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.animation.AnimationHelper
import app.checkout.CheckoutRepository

class PaymentViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val checkoutRepository: CheckoutRepository,
    val animationHelper: AnimationHelper,
    val eventTrackingManager: EventTrackingManager
) : AndroidViewModel(application)
