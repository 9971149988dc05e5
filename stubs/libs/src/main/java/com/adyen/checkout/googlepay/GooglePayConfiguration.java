/*
 * Stand-in for Adyen's Google Pay configuration (com.adyen.checkout:googlepay, which needs
 * play-services-wallet, is not served). It holds the amount to pay.
 */
package com.adyen.checkout.googlepay;

import android.os.Parcel;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.core.api.Environment;
import java.util.Locale;

public final class GooglePayConfiguration extends Configuration {
    private final Amount amount;

    public GooglePayConfiguration(Locale shopperLocale, Environment environment, String clientKey, Amount amount) {
        super(shopperLocale, environment, clientKey);
        this.amount = amount;
    }

    public Amount getAmount() {
        return amount;
    }

    public static final Creator<GooglePayConfiguration> CREATOR = new Creator<GooglePayConfiguration>() {
        @Override
        public GooglePayConfiguration createFromParcel(Parcel source) {
            // Unparcelling throws in this stub; Adyen's own class rebuilds the configuration from
            // the parcel.
            throw new UnsupportedOperationException("Stand-in configuration is not parcelled");
        }

        @Override
        public GooglePayConfiguration[] newArray(int size) {
            return new GooglePayConfiguration[size];
        }
    };
}
