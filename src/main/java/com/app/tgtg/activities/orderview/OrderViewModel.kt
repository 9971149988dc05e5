package com.app.tgtg.activities.orderview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.order.OrderState
import concurrency.launchDetached
import charity.CharityRepository
import events.ErrorEvent
import app.animation.ExperimentManager
import kotlinx.coroutines.launch
import app.orders.OrderRepository
import prefs.readBoolean
import storage.PreferenceStore
import storage.UserSettings
import analytics.AnalyticsEvent
import analytics.EventTrackingManager
import app.tracking.UserRepository

class OrderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val apiService: ApiService,
    private val charityRepository: CharityRepository,
    experimentManager: ExperimentManager,
) : ViewModel() {
    private val orderStateFlowSource = lazy { MutableLiveData<Order>() }
    /**
     * Must stay below orderStateFlowSource, because property initializers run in order and
     * getOrderFlow() reads that lazy during construction.
     */
    private val orderFlow = getOrderFlow()
    private val uiStateFlowSource = lazy { MutableLiveData<Any>() }
    private var pendingOrderId: String? = null
    private var pendingTimestamp: Long? = null

    fun processOrder() {
        orderFlow.value?.let {
            viewModelScope.launch {
                getUiState().value = orderRepository.processOrder(it)
            }
        }
        // Set at once, whether or not an order is loaded and before the request finishes.
        MainActivity.shouldRefreshVouchers = true
    }

    fun getUiState(): MutableLiveData<Any> = uiStateFlowSource.value

    fun getOrderFlow(): MutableLiveData<Order> {
        return orderStateFlowSource.value
    }

    fun getOrderId(): String? {
        return savedStateHandle["ORDERID"]
    }

    fun isCharityOrder(): Boolean {
        return orderFlow.value?.orderType == OrderType.CHARITY
    }

    /**
     * Every action below does nothing until this has set an order.
     */
    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            orderFlow.value = orderRepository.loadOrder(orderId)
        }
    }

    fun redeemOrder() {
        orderFlow.value?.let {
            // An order with no id is reported as an error without calling the repository.
            if (it.orderId.isEmpty()) {
                getUiState().value = ErrorEvent(Throwable())
            } else {
                viewModelScope.launch {
                    getUiState().value = orderRepository.redeemOrder(it.orderId)
                }
            }
        }
        MainActivity.shouldRefreshVouchers = true
    }

    fun cancelOrder() {
        orderFlow.value?.let {
            viewModelScope.launch {
                getUiState().value = orderRepository.cancelOrder(it)
            }
        }
    }

    fun shouldPromptBusinessMode(): Boolean {
        // Prompts only users holding a loyalty card who have not already switched business mode
        // on.
        return userRepository.getCurrentUser().mobileUserLoyaltyCard != null &&
            !UserSettings.readBoolean(PreferenceStore.settings, "isBusinessMode")
    }

    fun trackEvent(
        event: AnalyticsEvent,
        map: Map<String, Any>?,
    ) {
        eventTrackingManager.track(event, map)
    }

    override fun onCleared() {
        super.onCleared()
        // By now viewModelScope is cancelled, so the clear goes through launchDetached instead of
        // a plain launch. Active and unredeemed orders are kept.
        orderFlow.value?.let {
            if (it.state != OrderState.ACTIVE && it.state != OrderState.UNREDEEMED) {
                launchDetached(viewModelScope) {
                    orderRepository.clearOrder(it)
                }
            }
        }
    }
}
