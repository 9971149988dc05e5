/*
 * Keeps the payment-detail dependencies together and holds the live data that observers read:
 * payment methods, vouchers, and event streams for card deletions and errors. Nothing in this
 * class loads or posts these values, so other code fills them. The three event holders are wrapped
 * in lazy, so callers reach each MutableLiveData through its .value, which creates it on first
 * use.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.checkout.PaymentCardStore
import app.tracking.UserRepository
import app.tracking.VoucherRepository
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.voucher.response.VoucherList

class PaymentDetailViewModel(
    val voucherRepository: VoucherRepository,
    val apiService: ApiService,
    val paymentCardStore: PaymentCardStore,
    val userRepository: UserRepository
) : ViewModel() {
    /** The server's payment calls (payment methods, card deletion). */
    val paymentRepository: ApiService
        get() = apiService

    /**
     * Another name for paymentCardStore; both return the same instance.
     */
    val cardStorage: PaymentCardStore
        get() = paymentCardStore

    /**
     * Each holds the last list posted and hands it again to a new observer.
     */
    val paymentMethodsData = MutableLiveData<List<PaymentMethods>>()
    val vouchersData = MutableLiveData<VoucherList>()

    /** (deleted, adapter position) of the last saved or expired card deletion. */
    val primaryCardDeletedEvent = lazy { MutableLiveData<Pair<Boolean, Int>>() }
    /**
     * Same (deleted, adapter position) pair as primaryCardDeletedEvent, kept as a separate stream.
     */
    val cardDeletedEvent = lazy { MutableLiveData<Pair<Boolean, Int>>() }
    val errorEvent = lazy { MutableLiveData<Throwable>() }
}
