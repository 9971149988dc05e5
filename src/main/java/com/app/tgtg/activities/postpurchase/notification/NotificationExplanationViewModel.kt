package com.app.tgtg.activities.postpurchase.notification

import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class NotificationExplanationViewModel(
    val userRepository: UserRepository
) : ViewModel()
