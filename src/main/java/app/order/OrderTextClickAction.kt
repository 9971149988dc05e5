/*
 * Shows a fixed text in a simple dialog when the view is clicked.
 */
package app.order

import android.app.AlertDialog
import android.view.View

/** Kind 0: the food-safety section shows its whole text. */
class OrderTextClickAction(private val view: OrderOverviewModule, private val kind: Int, private val text: String) : (View) -> Unit {
    override fun invoke(clicked: View) {
        // With a null button listener, OK only closes the dialog.
        AlertDialog.Builder(view.context)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
