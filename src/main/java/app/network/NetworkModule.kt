package app.network

import android.app.Application
import app.api.TokenApiService
import app.local.TokenManager
import com.app.tgtg.model.remote.auth.RefreshTokenRequest
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Retrofit

/** The JSON format of the API and the HTTP client that carries the session token. */
class NetworkModule {
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        encodeDefaults = true
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private val unboxResult = Result::class.java.getMethod("unbox-impl")

        /**
         * The Retrofit service for [type], made safe for suspend calls that answer a [Result]: when
         * such a call completes before it suspends (a fast answer), Retrofit hands back the boxed
         * Result, while the compiled caller expects the unboxed value on that path (it unboxes
         * only after a resume) and fails with a ClassCastException. The wrapper unboxes it.
         */
        @JvmStatic
        fun <T : Any> create(retrofit: Retrofit, type: Class<T>): T {
            val service = retrofit.create(type)
            val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                val value = try {
                    method.invoke(service, *(args ?: emptyArray()))
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                if (value is Result<*> && args?.lastOrNull() is Continuation<*>) unboxResult.invoke(value) else value
            }
            return type.cast(proxy)
        }

        /**
         * Every request gets the stored access token; a 5xx answer fails as [ServiceException].
         * With a [tokenApiService], a 401 refreshes the token once and repeats the request; a
         * refused refresh marks the session unauthorized.
         */
        @JvmStatic
        fun createHttpClient(
            application: Application,
            tokenApiService: TokenApiService?,
            tokenManager: TokenManager
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .cache(Cache(File(application.cacheDir, "http"), 10L * 1024 * 1024))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(Interceptor { chain -> chain.proceed(withToken(chain.request(), tokenManager)) })
                .addInterceptor(Interceptor { chain ->
                    val response = chain.proceed(chain.request())
                    if (response.code >= 500) {
                        response.close()
                        throw ServiceException(response.code, "Server error ${response.code} for ${chain.request().url.encodedPath}")
                    }
                    response
                })
            if (tokenApiService != null) {
                builder.authenticator(TokenRefresher(tokenApiService, tokenManager))
            }
            return builder.build()
        }

        private fun withToken(request: Request, tokenManager: TokenManager): Request {
            if (request.header(AUTHORIZATION) != null) return request
            val token = tokenManager.accessTokenNow() ?: return request
            return request.newBuilder().header(AUTHORIZATION, "Bearer $token").build()
        }
    }

    private class TokenRefresher(
        val tokenApiService: TokenApiService,
        val tokenManager: TokenManager
    ) : Authenticator {
        override fun authenticate(route: okhttp3.Route?, response: Response): Request? {
            // One refresh per request: a second 401 after refreshing ends the session.
            if (response.priorResponse != null) {
                tokenManager.unauthorized()
                return null
            }
            synchronized(this) {
                val sent = response.request.header(AUTHORIZATION)
                val current = tokenManager.accessTokenNow()
                // Another request refreshed the token meanwhile: repeat with the new one.
                if (current != null && sent != "Bearer $current") {
                    return response.request.newBuilder().header(AUTHORIZATION, "Bearer $current").build()
                }
                val refreshToken = tokenManager.refreshTokenNow()
                if (refreshToken.isNullOrEmpty()) {
                    tokenManager.unauthorized()
                    return null
                }
                val result = runBlocking { tokenApiService.refreshToken(RefreshTokenRequest(refreshToken)) }
                val refreshed = result.getOrNull()
                if (refreshed == null) {
                    // Only a refusal ends the session; a network failure leaves it for a later try.
                    val error = result.exceptionOrNull()
                    if (error is HttpException && error.code() in 400..499) tokenManager.unauthorized()
                    return null
                }
                runBlocking {
                    tokenManager.saveTokens(refreshed.accessToken, refreshed.refreshToken, refreshed.accessTokenTtlSeconds)
                }
                return response.request.newBuilder()
                    .header(AUTHORIZATION, "Bearer ${refreshed.accessToken}").build()
            }
        }
    }
}
