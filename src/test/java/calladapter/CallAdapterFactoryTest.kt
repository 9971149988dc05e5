/*
 * Checks that CallAdapterFactory turns every outcome of a Retrofit call declared as
 * Call<Result<T>> into a delivered Result. A JSON body becomes success, while an HTTP error
 * status, an empty 204 body or a transport exception becomes failure. No server is contacted,
 * because an interceptor answers each request with a canned response or an exception.
 */
package calladapter

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import retrofit2.http.GET
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CallAdapterFactoryTest {
    interface Service {
        @GET("value")
        fun value(): Call<Result<String>>
    }

    /**
     * A new client and Retrofit instance are built per call, so each test's interceptor replaces
     * the network for that call alone.
     */
    private fun call(interceptor: Interceptor): Result<String?> {
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        val service = Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .client(client)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(CallAdapterFactory())
            .build()
            .create(Service::class.java)
        val done = CompletableFuture<Result<String?>>()
        @Suppress("UNCHECKED_CAST")
        (service.value() as Call<Result<String?>>).enqueue(object : Callback<Result<String?>> {
            override fun onResponse(call: Call<Result<String?>>, response: Response<Result<String?>>) {
                // Even failed calls arrive here as a successful Response carrying a failed Result.
                // onFailure would mean the adapter let an error escape.
                assertTrue(response.isSuccessful)
                done.complete(response.body())
            }

            override fun onFailure(call: Call<Result<String?>>, t: Throwable) {
                done.completeExceptionally(t)
            }
        })
        return done.get(10, TimeUnit.SECONDS)
    }

    /**
     * The interceptor never calls chain.proceed(), so the built response is what Retrofit
     * receives.
     */
    private fun respond(code: Int, body: String) = Interceptor { chain ->
        okhttp3.Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("status $code")
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
    }

    @Test
    fun bodyBecomesSuccess() {
        assertEquals("hello", call(respond(200, "\"hello\"")).getOrNull())
    }

    @Test
    fun errorsEmptyBodiesAndTransportFailuresBecomeFailure() {
        // An error status becomes a failure holding an HttpException with that code; the non-JSON
        // body is not parsed as a value.
        val httpError = call(respond(500, "boom")).exceptionOrNull()
        assertEquals(500, (httpError as HttpException).code())

        // A 204 with no body is a failure with its code, not a null success.
        val empty = call(respond(204, "")).exceptionOrNull()
        assertEquals(204, (empty as HttpException).code())

        // An IOException thrown during the call becomes the failure itself, keeping its message.
        val transport = call(Interceptor { throw IOException("offline") }).exceptionOrNull()
        assertEquals("offline", transport?.message)
    }
}
