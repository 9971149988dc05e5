package network

/** An error the API reported; a [recoverable] one needs no message to the user. */
class ApiError(message: String, val recoverable: Boolean) : Exception(message)
