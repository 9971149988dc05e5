/*
 * Voucher detail and list responses. Unlike Voucher, VoucherDetails leaves state null when it is
 * absent instead of using ACTIVE.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.serialization.Serializable

/**
 * The constant names are the JSON values; both Voucher and VoucherDetails fall back to REGULAR.
 */
@Serializable
enum class VoucherType { REGULAR, USER_REFERRAL, EASY }

/** The full voucher as the voucher detail screen shows it. */
@Serializable
data class VoucherDetails(
    val id: String,
    val name: String? = null,
    val logo: String? = null,
    val type: VoucherType = VoucherType.REGULAR,
    val state: VoucherState? = null,
    val validFrom: String? = null,
    val validTo: String? = null,
    val shortDescription: String? = null,
    val itemsLeft: Int = 0,
    val maxItemPrice: Price? = null,
    val filteredStores: List<FilteredStore>? = null,
) : java.io.Serializable

/**
 * A body without vouchers gives null rather than an empty list.
 */
@Serializable
data class VoucherList(val vouchers: List<Voucher>? = null)
