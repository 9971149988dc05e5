/*
 * Builds a Retrofit instance whose call factory throws at once, and checks that getUser then
 * returns a failed Result through the app's call adapter instead of throwing. The converter
 * factories, JSON setup and call adapter are the app's own, so only the call factory differs from
 * a working setup.
 */
package app.network

import app.api.ApiService
import app.converter.ResponseConverterFactory
import calladapter.CallAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class NetworkModuleTest {
    /** A call that fails before it could suspend (here: no call can be made) is still a failed Result. */
    @Test
    fun callFinishedBeforeSuspendingIsAResult() = runBlocking {
        val retrofit = Retrofit.Builder()
            .baseUrl("http://localhost/")
            .callFactory { throw IllegalStateException("no network") }
            .addConverterFactory(ResponseConverterFactory)
            .addConverterFactory(NetworkModule().json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(CallAdapterFactory())
            .build()
        val api = NetworkModule.create(retrofit, ApiService::class.java)
        // exceptionOrNull gives the throwable of a failed Result, so the "no network" message
        // proves that the thrown exception was captured.
        assertEquals("no network", api.getUser().exceptionOrNull()?.message)
    }
}
