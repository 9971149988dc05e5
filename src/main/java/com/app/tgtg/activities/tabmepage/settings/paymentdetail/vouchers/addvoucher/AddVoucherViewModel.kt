package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.VoucherRepository

class AddVoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
