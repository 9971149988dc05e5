/*
 * Wraps a Retrofit Call<T> as a Call<Result<T?>>. enqueue sends outcomes through CallbackWrapper,
 * which reports each one as a successful Response carrying a Result, while cancel, state, request
 * and timeout calls go straight to the wrapped call.
 */
package calladapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Callback
import retrofit2.Response

class CallDelegate<T : Any>(private val delegate: retrofit2.Call<T>) :
    retrofit2.Call<Result<T?>> {
    override fun clone(): retrofit2.Call<Result<T?>> {
        return CallDelegate(delegate.clone())
    }

    override fun execute(): Response<Result<T?>> {
        // Never runs the wrapped call; callers get a successful Response holding a failed Result
        // instead.
        return Response.success(Result.failure(RuntimeException("We don't use synchronous calls")))
    }

    override fun enqueue(callback: Callback<Result<T?>>) {
        return delegate.enqueue(CallbackWrapper(callback, this))
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
