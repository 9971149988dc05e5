/*
 * Voucher JSON models: states with their Android string and colour resources, vouchers and their
 * stores, and the request and answer for adding a voucher code.
 */
package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherType
import kotlinx.serialization.Serializable

/** State of a voucher with the banner text and colours the voucher screens show for it. */
@Serializable
enum class VoucherState(val stateString: Int, val bannerColor: Int, val textColor: Int) {
    ACTIVE(R.string.voucher_state_active, R.color.voucher_banner_active, R.color.voucher_text_active),
    PENDING(R.string.voucher_state_pending, R.color.voucher_banner_pending, R.color.voucher_text_pending),
    /**
     * USED and EXPIRED share the inactive colours and differ only in their text.
     */
    USED(R.string.voucher_state_used, R.color.voucher_banner_inactive, R.color.voucher_text_inactive),
    EXPIRED(R.string.voucher_state_expired, R.color.voucher_banner_inactive, R.color.voucher_text_inactive),
}

/**
 * Only id is required; a voucher without type or state keys reads as REGULAR and ACTIVE.
 */
@Serializable
data class Voucher(
    val id: String,
    val name: String? = null,
    val type: VoucherType = VoucherType.REGULAR,
    val state: VoucherState = VoucherState.ACTIVE,
    val validToUtc: String? = null,
) : java.io.Serializable

/**
 * storeId is required, and storeName may be null.
 */
@Serializable
data class FilteredStore(val storeId: String, val storeName: String? = null) : java.io.Serializable

@Serializable
enum class AddVoucherState {
    OK, EXPIRED, NOT_VALID, NO_ITEMS_LEFT_IN_CAMPAIGN, CAMPAIGN_NOT_ACTIVE, NO_SEATS_LEFT,
    USER_NOT_ELIGIBLE, ALREADY_USED, USER_REFERRAL_ON_SAME_DEVICE,
}

@Serializable
data class AddVoucherRequest(val code: String)

/**
 * state is required; type and voucherDetails are null when absent.
 */
@Serializable
data class AddVoucherResponse(
    val state: AddVoucherState,
    val type: VoucherType? = null,
    val voucherDetails: VoucherDetails? = null,
)
