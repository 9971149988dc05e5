package com.app.tgtg.activities.tabmepage.impact.orderList

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.orders.OrderRepository
import app.tracking.UserRepository

class OrderListViewModel(
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
