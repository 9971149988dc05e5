/*
 * A view model that only holds the email prompt's event tracker and API service.
 */
package com.app.tgtg.activities.postpurchase.email

import analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.api.ApiService

class EmailPromptViewModel(
    val eventTrackingManager: EventTrackingManager,
    val apiService: ApiService
) : ViewModel()
