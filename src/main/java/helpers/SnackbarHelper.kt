package helpers

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar

/** Snackbars shown after a screen comes back. */
object SnackbarHelper {
    /** After an order rating that said the food was not fresh: thanks, the feedback goes to the store. */
    @JvmStatic
    fun showFoodNotFresh(activity: Activity, view: View) {
        Snackbar.make(view, activity.getString(R.string.order_rating_feedback_message), Snackbar.LENGTH_LONG).show()
    }
}
