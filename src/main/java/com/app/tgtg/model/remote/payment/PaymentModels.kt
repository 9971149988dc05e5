/*
 * Payment JSON models: payment types with their icon, saved cards and their display text, and the
 * price breakdown of an order.
 */
package com.app.tgtg.model.remote.payment

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/** A payment type with the icon the payment screens show for it. */
@Serializable
enum class PaymentType(val iconResId: Int) {
    /**
     * Each constant here points at the same drawable, so the icon alone does not tell types apart.
     */
    CREDITCARD(R.drawable.payment_type_icon),
    GOOGLEPAY(R.drawable.payment_type_icon),
    PAYPAL(R.drawable.payment_type_icon),
    VENMO(R.drawable.payment_type_icon),
    SATISPAY(R.drawable.payment_type_icon),
    VOUCHER(R.drawable.payment_type_icon),
    FAKE_DOOR(R.drawable.payment_type_icon),
}

@Serializable
enum class CardStatus { ACTIVE, EXPIRED }

@Serializable
enum class LineType { SUBTOTAL, SALES_TAXES, BAG_FEE, TOTAL }

@Serializable
data class Icon(val url: String? = null)

@Serializable
data class Icons(val smallIcons: List<Icon> = emptyList())

@Serializable
data class RecurringInfo(val cardNumber: String? = null, val expiry: String? = null) {
    /**
     * Masks card numbers only: CREDITCARD with "4242" gives "•••• 4242", PAYPAL with "x" gives
     * "x", and a null cardNumber gives an empty string for any type, null included.
     */
    fun getDisplayValue(type: PaymentType?): String =
        if (type == PaymentType.CREDITCARD && cardNumber != null) "•••• $cardNumber" else cardNumber.orEmpty()
}

/** A payment method the user can pay with, or a saved card. */
@Serializable
data class PaymentMethods(
    val identifier: String? = null,
    val paymentType: PaymentType? = null,
    val paymentProvider: String? = null,
    val providerType: String? = null,
    val displayValue: String? = null,
    val cardStatus: CardStatus? = null,
    val adyenPayload: String? = null,
    val icons: Icons = Icons(),
    val recurringInfo: RecurringInfo? = null,
) : java.io.Serializable

@Serializable
data class PaymentMethodWrapper(val paymentMethods: PaymentMethods, val itemType: Int = 0)

@Serializable
data class SpecificationLine(val lineType: LineType, val amount: Price)

/**
 * With no lines the breakdown is empty, total is a zero Price with an empty code, and quantity is
 * 1.
 */
@Serializable
data class PriceSpecification(
    val specificationLines: List<SpecificationLine> = emptyList(),
    val total: Price = Price(),
    val quantity: Int = 1,
)
