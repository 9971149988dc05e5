package com.app.tgtg.activities.tabmepage.impact.orderList

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.orders.OrderRepository
import app.tracking.UserRepository

class OrderListViewModel(
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    /** True while the order history is being fetched. */
    var isFetching = false

    val loadingState = MutableLiveData(false)

    /** The last load failure, as the event the screen shows once. */
    val errorEvent = MutableLiveData<Any>()
}
