package app.checkout

import android.content.Context

/** The payment cards the user saved on this device, by card identifier. */
class PaymentCardStore(val context: Context) {
    private val prefs = context.getSharedPreferences("payment_cards", Context.MODE_PRIVATE)

    /** Forgets the saved card [cardIdentifier]. */
    fun removeCard(cardIdentifier: String) {
        prefs.edit().remove(cardIdentifier).apply()
    }
}
