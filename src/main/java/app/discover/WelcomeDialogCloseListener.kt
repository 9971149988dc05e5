package app.discover

import android.view.View
import androidx.appcompat.app.AlertDialog
import settings.AppState

/**
 * The close icon of the discover page's loyalty-card welcome dialog: closes [dialog] and keeps, for
 * the signed-in user, that the welcome was seen (the "_loyaltyCardWelcomeDialogSeen" flag that the
 * banner reveal reads), so it opens once.
 */
class WelcomeDialogCloseListener(val dialog: AlertDialog, val fragment: FragmentDiscover) : View.OnClickListener {
    override fun onClick(view: View) {
        AppState.usersettings.edit().putBoolean(AppState.getCurrentUserId() + "_loyaltyCardWelcomeDialogSeen", true).apply()
        dialog.dismiss()
    }
}
