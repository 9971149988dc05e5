package app.tracking

import app.api.ApiService

/** The location picker's access to the server (address and place searches). */
class CardPaymentBinding(val apiService: ApiService)
