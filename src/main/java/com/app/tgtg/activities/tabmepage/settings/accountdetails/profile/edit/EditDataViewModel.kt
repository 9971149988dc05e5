/*
 * Backs a profile-editing screen. It reads the current user from the user repository and the
 * address type stored under "ADDRESS_TYPE" in the saved state. Each UI-facing value is a
 * MutableLiveData that is exposed again as a read-only LiveData. Saving and refreshing run as
 * coroutines in the view model scope, and repository failures are posted to error instead of
 * reaching the caller.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import addressedit.AddressType
import analytics.AnalyticsEvent
import analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import emailstatus.EmailStatus
import emailstatus.EmailStatusSource as SourceType
import kotlinx.coroutines.launch
import app.tracking.AppConfigRepository as AppRepository
import app.tracking.UserRepository

class EditDataViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val appRepository: AppRepository
) : ViewModel() {

    val mutableSaveStatus = MutableLiveData<Boolean>()
    val saveStatus: LiveData<Boolean> = mutableSaveStatus

    val mutableAddressSaved = MutableLiveData<Boolean>()
    val addressSaved: LiveData<Boolean> = mutableAddressSaved

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = mutableError

    val mutableSaveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = mutableSaveEnabled

    val mutableDismiss = MutableLiveData<Boolean>()
    val dismiss: LiveData<Boolean> = mutableDismiss

    var gender: UserGender? = null

    // The stored address decides the country whenever one exists, even if its country is null.
    val countryIso: String? =
        if (findAddressByType() != null) findAddressByType()?.country
        else userRepository.getCurrentUser().countryIso

    /**
     * The LiveData is created on the first read of value, and every later read returns that same
     * instance, so the loader and the observers share it.
     */
    val countriesLazy: Lazy<MutableLiveData<Any?>> =
        lazy { MutableLiveData<Any?>() }

    var draftAddress = ""
    var draftCity = ""
    var draftPostalCode = ""

    private var dietaryPreferences: DietaryPreferences? = null

    /**
     * Save is disabled and loading is shown before the launch, so observers can block a second
     * save while this one runs.
     */
    fun saveChanges(body: Runnable?) {
        mutableSaveEnabled.value = false
        mutableLoading.value = true

        // A failed save does not stop this block: submitUpdate only posts the error, so body still
        // runs and saveStatus still becomes true.
        viewModelScope.launch {
            submitUpdate()
            body?.run()
            mutableSaveStatus.value = true
            mutableSaveEnabled.value = true
        }
            .invokeOnCompletion {
                mutableLoading.value = false
            }
    }

    /**
     * The repository reports failure as a result value. Only a failure is posted to error, and a
     * success leaves the last error in place.
     */
    private suspend fun submitUpdate() {
        userRepository
            .saveUser()
            .exceptionOrNull()
            ?.let { mutableError.value = it }
    }

    private suspend fun updateUser(userData: UserData) {
        userRepository
            .updateUser(userData)
            .exceptionOrNull()
            ?.let { mutableError.value = it }
    }

    /**
     * Refresh signals failure by throwing, so the exception is caught here and posted to error.
     */
    private suspend fun refreshUser() {
        try {
            userRepository.refreshUser()
        } catch (exception: Exception) {
            mutableError.value = exception
        }
    }

    // Always reports the field-save event, whatever event is passed in.
    fun trackSaveEvent(
        eventName: AnalyticsEvent?,
        dataMap: Map<String, Any>?
    ) {
        eventTrackingManager.trackEvent(AnalyticsEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE, dataMap)
    }

    /**
     * Each call fetches the app settings again and keeps only one list from them.
     */
    suspend fun loadSortedCountries() =
        appRepository.getAppSettings().sortedCountries

    suspend fun loadCountries() =
        appRepository.getAppSettings().countries

    /**
     * A missing list counts as empty. If no type is saved, the first address whose type is null
     * matches. If nothing matches, the result is null.
     */
    fun findAddressByType(): UserAddress? {

        return getUserAddresses2().orEmpty()
            .find { it?.userAddressType == getAddressType() }
    }

    fun getAddressType(): AddressType? {
        return savedStateHandle.get<AddressType>("ADDRESS_TYPE")
    }

    fun getUserAddresses2(): List<UserAddress?>? {
        return userRepository.getCurrentUser().userAddresses
    }

    fun getDietaryPreferences(): DietaryPreferences {
        return userRepository.getCurrentUser().dietary
    }

    /**
     * Refreshes the user in the background, and any failure goes to error.
     */
    fun handleSource(source: SourceType) {
        viewModelScope.launch {

            refreshUser()
        }
    }

    fun updateEmail(newEmail: String, emailStatus: EmailStatus?) {
        viewModelScope.launch {
            submitUpdate()
        }
    }

    fun getGender2(): UserGender {
        return userRepository.getCurrentUser().gender
    }
}
