package app.checkout.overview

/** A screen that reacts to the back button of the checkout sheet's interest dialog. */
interface BackPressListener {
    fun onBackClicked()
}

/** Told when a dialog it opened is dismissed. */
interface DismissListener {
    fun onDismissed()
}

/** An activity told when a payment error dialog closes; hosts that need nothing keep the default. */
interface PopupDismissListener {
    fun onDismissed() {}
}
