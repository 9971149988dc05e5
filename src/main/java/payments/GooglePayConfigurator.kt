package payments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.googlepay.GooglePayConfiguration
import java.util.Locale

/** Builds the Google Pay configuration for an amount ([test] picks the test environment). */
class GooglePayConfigurator(private val activity: FragmentActivity, private val fragment: Fragment) {
    fun createConfiguration(amount: Amount, test: Boolean): GooglePayConfiguration =
        GooglePayConfiguration(Locale.getDefault(), if (test) Environment.TEST else Environment.EUROPE, "", amount)

    /** The delivery order overview's name for [createConfiguration]. */
    fun createGooglePayConfiguration(amount: Amount, test: Boolean): GooglePayConfiguration = createConfiguration(amount, test)
}
