/*
 * Fetches vouchers into vouchersData, or sends the failure to errorEvent.
 */
package app.payment.detail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel

internal suspend fun PaymentDetailViewModel.loadVouchers() =
    voucherRepository.getVouchers().onSuccess {
        vouchersData.setValue(it)
    }.onFailure { error ->
        errorEvent.value.setValue(error)
    }
