package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.VoucherRepository
import com.app.tgtg.model.remote.voucher.AddVoucherResponse
import kotlinx.coroutines.launch

class AddVoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {
    /** The server's answer to the last code sent, and the failure of a request that got none. */
    val addVoucherResult = MutableLiveData<AddVoucherResponse>()
    val addVoucherError = MutableLiveData<Throwable>()

    /** Opened from the onboarding flow ("IS_ONBOARDING"), so leaving goes on to the home screen. */
    fun isOnboarding(): Boolean = savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false

    fun addVoucher(code: String) {
        viewModelScope.launch {
            voucherRepository.addVoucher(code)
                .onSuccess { addVoucherResult.value = it }
                .onFailure { addVoucherError.value = it }
        }
    }
}
