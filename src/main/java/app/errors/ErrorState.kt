package app.errors

/** Why a list could not be loaded; GenericErrorView shows one of these. */
sealed class ErrorState

/** The server answered with an error. */
object ServiceError : ErrorState()

/** The server could not be reached. */
object NoConnectionError : ErrorState()

/** Any other failure. */
object GenericError : ErrorState()
