/*
 * Confirms with the user before leaving the reminder card. Only the positive button opens the
 * system's notification settings, and it targets this app's package.
 */
package app.order

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.app.tgtg.R

/** The reminder card's button: asks, then opens the app's notification settings. */
class PushReminderAction(private val card: OrderReminderCard) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val context = card.context
        // The dialog cannot be cancelled, so back presses and outside taps do not dismiss it. The
        // user must pick a button, and the negative one just closes it.
        AlertDialog.Builder(context)
            .setTitle(R.string.order_card_push_alert_title)
            .setMessage(R.string.order_card_push_alert_description)
            .setPositiveButton(R.string.order_card_push_alert_positive_btn) { _, _ ->
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                )
            }
            .setNegativeButton(R.string.order_card_push_alert_negative_btn, null)
            .setCancelable(false)
            .show()
    }
}
