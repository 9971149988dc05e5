/*
 * Keeps the screen's arguments in its SavedStateHandle and loads vouchers from the repository
 * inside viewModelScope. Results are posted to three lazily created LiveData fields that the
 * activity observes.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.launch
import app.tracking.VoucherRepository

class VoucherDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    private val voucherRepository: VoucherRepository
) : ViewModel() {
    val showVoucherDetails by lazy { MutableLiveData<VoucherDetails>() }
    val showError by lazy { MutableLiveData<String>() }
    val showConfirmation by lazy { MutableLiveData<String>() }

    /**
     * A null result from the repository posts a fixed error message instead of details.
     */
    fun loadVoucherById(voucherId: String) {
        viewModelScope.launch {
            val voucher = voucherRepository.getVoucher(voucherId)
            if (voucher != null) {
                showVoucherDetails.postValue(voucher)
            } else {
                showError.postValue("Voucher could not be loaded")
            }
        }
    }

    /**
     * The repository result wins, but if it is null the caller's voucherDetails is posted again,
     * so this path never posts an error.
     */
    fun loadVoucherWithDetails(voucherId: String, voucherDetails: VoucherDetails) {
        viewModelScope.launch {
            showVoucherDetails.postValue(voucherRepository.getVoucher(voucherId) ?: voucherDetails)
        }
    }
}
