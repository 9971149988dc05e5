package com.app.tgtg.model.remote.auth

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequest(val refreshToken: String)

/** The tokens the server hands out on login and on refresh. */
@Serializable
data class TokenResponse(
    val accessToken: String,
    val refreshToken: String? = null,
    val accessTokenTtlSeconds: Long? = null,
)

@Serializable
data class LoginWithTokenRequest(val token: String, val deviceType: String = "ANDROID")

@Serializable
data class EmailCodeLoginRequest(val email: String, val code: String, val deviceType: String = "ANDROID")
