package app.tracking

import app.api.ApiService
import kotlin.coroutines.cancellation.CancellationException

/** Runs one API call and turns anything it throws (but cancellation) into a failed [Result]. */
class ApiRequestHandler(val apiService: ApiService) {
    suspend fun <T> request(call: suspend ApiService.() -> Result<T>): Result<T> =
        try {
            apiService.call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
