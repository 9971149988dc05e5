package com.app.tgtg.activities.rating

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.animation.ExperimentManager
import app.orders.OrderRepository

class RatingViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
