/*
 * Fetches payment methods into paymentMethodsData. On failure it publishes an empty list, so
 * observers still leave their loading state, and it forwards the error to errorEvent.
 */
package app.payment.detail

import logging.AnalyticsLogger
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import java.util.ArrayList

internal suspend fun PaymentDetailViewModel.loadPaymentMethods(request: PaymentMethodsRequest) =
    paymentRepository.getPaymentMethods(request).onSuccess { result ->
        AnalyticsLogger.debug(result.toString())
        // A null list leaves the previous value in place.
        result.paymentMethods?.let { paymentMethodsData.setValue(it) }
    }.onFailure { error ->
        paymentMethodsData.setValue(ArrayList())
        errorEvent.value.setValue(error)
    }
