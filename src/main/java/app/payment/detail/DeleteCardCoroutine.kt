package app.payment.detail

import app.storage.AppSettings2
import bp.d_2
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore
import kotlin.Pair

/**
 * Reports (success, position) on the primary or regular deletion event, so the observer knows
 * which row to remove.
 */
internal suspend fun PaymentDetailViewModel.deleteCard(request: DeleteCardRequest, isPrimary: Boolean, position: Int) =
    paymentRepository.deleteCard(request).onSuccess { result ->
        val success = result.result.equals("success", true)
        if(isPrimary) {
            primaryCardDeletedEvent.value.l(Pair(success, position))
        } else {
            cardDeletedEvent.value.l(Pair(success, position))
        }
        // Stored data for the card is cleared on every returned response.
        with(AppSettings2){
            removeCardPreferences(request.cardIdentifier!!)
            removeCardDefaults(request.cardIdentifier)
            removeCardEntry(request.cardIdentifier)
        }

        cardStorage.removeCard(request.cardIdentifier!!)
        // The Android Keystore has to be loaded, with a null parameter, before entries can be
        // deleted from it.
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(request.cardIdentifier)
    }.onFailure { error ->
        errorEvent.value.l(error)
        if(isPrimary) {
            primaryCardDeletedEvent.value.l(Pair(false, position))
        } else {
            d_2.a.b(error)
            cardDeletedEvent.value.l(Pair(false, position))
        }
    }
