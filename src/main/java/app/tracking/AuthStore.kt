package app.tracking

import android.content.Context
import app.api.ApiService
import app.local.TokenManager

/** The sign-in state of the app: the server's auth calls and the tokens they give. */
class AuthStore(
    val context: Context,
    val apiService: ApiService,
    val tokenManager: TokenManager,
)
