/*
 * A view model without behaviour; it only hands event tracking, the user repository and
 * delivery-method mappings to its screen.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.tracking.DeliveryMethodMappings
import app.tracking.UserRepository

class RecommendStoreViewModel(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val deliveryMethodMappings: DeliveryMethodMappings
) : ViewModel()
