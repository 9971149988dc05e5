package utils

import android.content.Context
import android.widget.Toast
import com.app.tgtg.R

object AppUtils {
    /** Tells the user that a call failed. */
    @JvmStatic
    fun showError(context: Context, throwable: Throwable) {
        Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
    }
}
