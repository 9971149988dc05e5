/*
 * Carries the auto-refund screen's saved state, event tracking, delivery mappings, order
 * repository and AutoRefundStore. It declares no state or methods of its own.
 */
package com.app.tgtg.activities.tabmepage.contactus.autorefund

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.orders.OrderRepository
import app.tracking.DeliveryMethodMappings
import com.app.tgtg.gateway.local.AutoRefundStore

class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val deliveryMethodMappings: DeliveryMethodMappings,
    val orderRepository: OrderRepository,
    val autoRefundStore: AutoRefundStore
) : ViewModel()
