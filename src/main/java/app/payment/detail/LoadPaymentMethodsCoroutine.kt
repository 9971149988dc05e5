package app.payment.detail

import bp.d_2
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import java.util.ArrayList

private suspend fun PaymentDetailViewModel.loadPaymentMethods(request: PaymentMethodsRequest) =
    paymentRepository.getPaymentMethods(request).onSuccess { result ->
        d_2.a.a(result.toString())
        // A null list posts nothing. On failure an empty list is posted, so the screen still
        // leaves its loading state.
        result.paymentMethods?.let { paymentMethodsData.l(it) }
    }.onFailure { error ->
        paymentMethodsData.l(ArrayList())
        errorEvent.value.l(error)
    }
