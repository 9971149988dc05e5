/*
 * Order brief parts are decoded from JSON and are also Java-serializable; absent keys decode to
 * null, and expectedBankProcessingDays decodes to 0.
 */
package com.app.tgtg.model.remote.brief

import kotlinx.serialization.Serializable

@Serializable
enum class BriefPaymentState { RESERVATION_LIFTED, MONEY_RETURNED, VOUCHER_REINSTATED }

@Serializable
enum class CancellingUserType { USER, STORE, ADMIN }

@Serializable
data class BriefItemInfo(val itemName: String? = null) : java.io.Serializable

@Serializable
data class BriefStoreInfo(val storeDisplayName: String? = null) : java.io.Serializable

/**
 * Both states stay null when absent, so a refund or cancel brief may carry no state at all.
 */
@Serializable
data class BriefRefundOrCancelInfo(
    val briefPaymentState: BriefPaymentState? = null,
    val cancellingUserType: CancellingUserType? = null,
    val expectedBankProcessingDays: Int = 0,
) : java.io.Serializable
