package app.checkout.overview

/** A host told when a popup of the checkout (e.g. PaymentErrorDialog) is dismissed. */
interface PopupDismissListener {
    fun onDismissed() {}
}
