/*
 * Deletes a saved card through paymentRepository and reports the outcome as a (success, position)
 * pair on primaryCardDeletedEvent or cardDeletedEvent, chosen by isPrimary. After a reported
 * success it clears the card's local traces in order: the AppSettings2 entries, cardStorage, and
 * the AndroidKeyStore entry whose alias is the card identifier. A failure goes to errorEvent,
 * followed by a (false, position) pair.
 */
package app.payment.detail

import app.settings.AppSettings as AppSettings2
import logging.AnalyticsLogger
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import java.security.KeyStore
import kotlin.Pair

internal suspend fun PaymentDetailViewModel.deleteCard(request: DeleteCardRequest, isPrimary: Boolean, position: Int) =
    paymentRepository.deleteCard(request).onSuccess { result ->
        val success = result.result.equals("success", true)
        if(isPrimary) {
            primaryCardDeletedEvent.value.setValue(Pair(success, position))
        } else {
            cardDeletedEvent.value.setValue(Pair(success, position))
        }
        // Stored data for the card is cleared only when the server reports success.
        if(!success) return@onSuccess
        with(AppSettings2){
            // The !! throws when the identifier is null, so the keystore cleanup below is never
            // reached for such a request.
            removeCardPreferences(request.cardIdentifier!!)
            removeCardDefaults(request.cardIdentifier)
            removeCardEntry(request.cardIdentifier)
        }

        cardStorage.removeCard(request.cardIdentifier!!)
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // The key store must be loaded before deleteEntry; this provider takes no stream or
        // password.
        keyStore.load(null)
        keyStore.deleteEntry(request.cardIdentifier)
    }.onFailure { error ->
        errorEvent.value.setValue(error)
        if(isPrimary) {
            primaryCardDeletedEvent.value.setValue(Pair(false, position))
        } else {
            // Only non-primary failures are logged to analytics.
            AnalyticsLogger.logError(error)
            cardDeletedEvent.value.setValue(Pair(false, position))
        }
    }
