package errors

/**
 * What a screen shows when its content could not be loaded. [retry] is the action behind the error
 * view's button; the states without one offer none.
 */
sealed class LoadError(val retry: (() -> Unit)? = null)

/** Nothing to show: the loading ended without a message for the user. */
object LoadErrorNone : LoadError()

/** No location is chosen, so there is nothing to load for. */
object LoadErrorNoLocation : LoadError()

/** The server could not be reached (no network). */
object LoadErrorNoNetwork : LoadError()

/** The server refused the request; [retry] tries again. */
class RetryableLoadError(retry: () -> Unit) : LoadError(retry)

/** Any other failure; [retry] tries again. */
class GenericError(retry: () -> Unit) : LoadError(retry)
