package app.network

import java.io.IOException

/** A server-side failure (HTTP 5xx): the request reached the server, which could not serve it. */
class ServiceException(val code: Int, message: String) : IOException(message)
