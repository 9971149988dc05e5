/*
 * Sends an order's overall star rating through the order repository in the view model's scope. The
 * stars are published on ratingSent only when the call succeeds. A failure publishes nothing, so
 * the screen stays on the star picker.
 */
package com.app.tgtg.activities.rating

import analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.ExperimentManager
import app.orders.OrderRepository
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import kotlinx.coroutines.launch

class RatingViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    /**
     * Written only after a successful send; the screen sees it read-only as ratingSent.
     */
    private val mutableRatingSent = MutableLiveData<Int>()

    /** The stars of the rating once the server has taken it. */
    val ratingSent: LiveData<Int> = mutableRatingSent

    /** Sends [stars] as the overall rating of [orderId]. */
    fun submitRating(orderId: String, stars: Int) {
        viewModelScope.launch {
            // Only the overall rating is filled in, wrapped as a Rating of the chosen stars.
            orderRepository.rateOrder(orderId, OrderRatingItem(overall = Rating(stars)))
                .onSuccess { mutableRatingSent.value = stars }
        }
    }
}
