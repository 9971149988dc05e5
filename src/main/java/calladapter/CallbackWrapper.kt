package calladapter

import im.unwrap
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

// This [CallbackWrapper] makes sure the wrapped [Callback] only ever gets [Callback.onResponse]
// with a successful Response: a present body is wrapped in [Result.success], while failures,
// error responses and missing bodies are wrapped in [Result.failure]
class CallbackWrapper<T : Any>(
    private val callback: Callback<Result<T?>>,
    private val call: CallDelegate<T>
) : Callback<T> {
    override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
        // Transport failures still go through onResponse, as a successful Response holding the
        // failure, so callers handle a single path. The callback gets the adapted call, not the
        // raw one.
        callback.onResponse(this.call, Response.success(Result.failure(t.unwrap())))
    }

    override fun onResponse(call: retrofit2.Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // On a 2xx with a body, the status code is kept on the wrapping Response.
            response.body()
                ?.let { body: T ->
                    callback.onResponse(this.call, Response.success(response.code(), Result.success(body)))
                }
                ?: run {
                    // A 2xx with no body, such as a 204, counts as a failure, not a success with
                    // null.
                    callback.onResponse(
                        this.call,
                        Response.success(Result.failure(HttpException(response)))
                    )
                }
        } else {
            // Non-2xx responses become failures carrying the HttpException.
            callback.onResponse(
                this.call,
                Response.success(Result.failure(HttpException(response).unwrap()))
            )
        }
    }
}
