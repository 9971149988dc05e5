/*
 * Holds two lazily created LiveData values, the country code and whether the input is valid, for
 * PhonePromptFragment to observe; userRepository is public so the fragment can read the user's
 * suggested country code.
 */
package com.app.tgtg.activities.postpurchase.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import javax.inject.Inject
import app.tracking.UserRepository
import analytics.EventTrackingManager

class PhonePromptViewModel @Inject constructor(
    val userRepository: UserRepository,
    private val apiService: ApiService,
    eventTrackingManager: EventTrackingManager
) : ViewModel() {
    val countryCodeFlow by lazy { MutableLiveData<String>() }
    val validationFlow by lazy { MutableLiveData<Boolean>() }

}
