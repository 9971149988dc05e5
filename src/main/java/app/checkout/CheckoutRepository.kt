package app.checkout

import app.api.ApiService
import app.tracking.UserRepository

/** The checkout's data: saved cards, the server's payment calls and the signed-in user. */
class CheckoutRepository(
    val paymentCardStore: PaymentCardStore,
    val apiService: ApiService,
    val userRepository: UserRepository,
)
