/*
 * Stand-in for Adyen's Google Pay component (com.adyen.checkout:googlepay, which needs
 * play-services-wallet, is not served). Google Pay is never available here: PROVIDER answers
 * "not available" to every availability check, so no Google Pay payment can start.
 */
package com.adyen.checkout.googlepay;

import android.app.Application;
import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public final class GooglePayComponent {
    public static final Provider PROVIDER = new Provider();

    private GooglePayComponent() {
    }

    public static final class Provider {
        public void isAvailable(Application application, PaymentMethod paymentMethod,
                GooglePayConfiguration configuration, ComponentAvailableCallback<GooglePayConfiguration> callback) {
            callback.onAvailabilityResult(false, paymentMethod, configuration);
        }
    }
}
