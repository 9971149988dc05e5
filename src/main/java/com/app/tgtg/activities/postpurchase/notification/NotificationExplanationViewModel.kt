package com.app.tgtg.activities.postpurchase.notification

import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class NotificationExplanationViewModel(
    val userRepository: UserRepository
) : ViewModel() {

    /** Saves on the server whether the user gets push notifications. */
    suspend fun updatePushNotifications(enabled: Boolean) =
        userRepository.updateUser(userRepository.getUserData().copy(wantsPushNotifications = enabled))
}
