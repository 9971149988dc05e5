package app.checkout

import android.content.Context

/** The payment cards the user saved on this device. */
class PaymentCardStore(val context: Context)
