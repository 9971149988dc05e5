package com.app.tgtg.activities.tabmepage.contactus

import analytics.EventTrackingManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.orders.OrderRepository
import app.tracking.DeliveryMethodMappings
import app.tracking.UserRepository

class ContactUsViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    val deliveryMethodMappings: DeliveryMethodMappings,
    val userRepository: UserRepository
) : AndroidViewModel(application)
