/*
 * Handles a click on a dialog button: every action code dismisses the dialog, and code 1 also
 * records through AppSettings that the next-order suggestion was clicked.
 */
package locationpicker

import android.view.View
import app.settings.AppSettings
import androidx.appcompat.app.AlertDialog

class DialogActionClickListener(
  private val dialog: AlertDialog,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val action = action
    when (action) {
      0 -> {
        val dialog = dialog
        dialog.dismiss()
      }
      1 -> {
        val dialog = dialog
        dialog.dismiss()
        AppSettings.nextOrderSuggestionClicked(true)
      }
      2 -> {
        val dialog = dialog
        dialog.dismiss()
      }
      else -> {
        val dialog = dialog
        dialog.dismiss()
      }
    }
  }
}
