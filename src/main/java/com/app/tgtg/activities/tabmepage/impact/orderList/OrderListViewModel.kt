package com.app.tgtg.activities.tabmepage.impact.orderList

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orders.OrderRepository
import app.tracking.UserRepository
import com.app.tgtg.model.remote.MonthlyOrders
import ec.ErrorEvent
import gd.ItemListEntry
import kotlinx.coroutines.launch
import u9.ErrorCodes
import vc.ErrorAction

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

    /** The history's rows: one per month, newest first. */
    val orderItems = MutableLiveData<List<ItemListEntry>>()

    /** The oldest month loaded so far; null until a month with orders has been loaded. */
    var selectedMonth: MonthlyOrders? = null

    fun loadOrders() {
        if (isFetching) return
        isFetching = true
        loadingState.value = true
        viewModelScope.launch {
            val history = orderRepository.getOrderHistory()
            isFetching = false
            loadingState.value = false
            history.onSuccess {
                val months = groupByMonth(it.months)
                orderItems.value = months.map { month -> ItemListEntry(month) }
                months.lastOrNull()?.let { month -> selectedMonth = month }
            }.onFailure {
                errorEvent.value = ErrorEvent(ErrorAction(ErrorCodes.NO_ORDERS))
            }
        }
    }

    companion object {
        /** The months that hold orders, newest first, each month once (its orders joined). */
        @JvmStatic
        fun groupByMonth(months: List<MonthlyOrders>): List<MonthlyOrders> =
            months.groupBy { it.year * 12 + it.month }
                .map { (_, same) ->
                    same.first().copy(
                        magicBagCount = same.sumOf { it.magicBagCount },
                        orderList = same.flatMap { it.orderList },
                    )
                }
                .filter { it.orderList.isNotEmpty() }
                .sortedByDescending { it.year * 12 + it.month }
    }
}
