package app.checkout

import app.tracking.UserRepository

/** The settings the checkout sheet reads: its terms links and payment warnings. */
data class CheckoutSettings(
    val termsUrl: String? = null,
    val manufacturerTermsUrl: String? = null,
    /** A bank transaction fee in percent, when the user's country charges one. */
    val bankTransactionFee: String? = null,
    val showCardIssueWarning: Boolean = false,
)

/** Reads the checkout settings from the signed-in user's data. */
class CheckoutSettingsRepository(private val userRepository: UserRepository) {
    fun getSettings(): CheckoutSettings {
        val user = userRepository.getUserData()
        return CheckoutSettings(termsUrl = user.termsUrl, manufacturerTermsUrl = user.manufacturerTermsUrl)
    }
}
