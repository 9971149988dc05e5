package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.checkout.PaymentCardStore
import app.tracking.UserRepository
import app.tracking.VoucherRepository

class PaymentDetailViewModel(
    val voucherRepository: VoucherRepository,
    val apiService: ApiService,
    val paymentCardStore: PaymentCardStore,
    val userRepository: UserRepository
) : ViewModel()
