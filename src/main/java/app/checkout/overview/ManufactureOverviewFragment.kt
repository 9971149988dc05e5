package app.checkout.overview

/**
 * The delivery order's steps: the address ([LocationPickerFragment]) and the order overview
 * ([CheckoutOverviewFragment]) that it adds over itself once the address is confirmed.
 */
object ManufactureOverviewFragment {
    /** What the order overview's buttons ask of the fragment that holds it. */
    interface OrderOverViewListener {
        /** Back, or edit the order or the address: the address step again. */
        fun onBackClicked()

        /** Pay with the selected payment method. */
        fun onBuyClicked()

        /** Choose another payment method. */
        fun onOtherPaymentClicked()
    }
}
