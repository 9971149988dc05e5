package app.api

import com.app.tgtg.model.remote.auth.RefreshTokenRequest
import com.app.tgtg.model.remote.auth.TokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The token service: its client carries no refresh of its own, so a refused refresh ends there. */
interface TokenApiService {
    @POST("api/auth/token/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Result<TokenResponse>
}
