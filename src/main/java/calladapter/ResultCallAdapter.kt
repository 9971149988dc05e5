package calladapter

import retrofit2.Call
import retrofit2.CallAdapter as RetrofitCallAdapter
import java.lang.reflect.Type

/**
 * responseType is the inner body type, not Result.
 */
class ResultCallAdapter<T : Any>(private val responseType: Type) : RetrofitCallAdapter<T, Call<Result<T?>>> {
    override fun responseType() = responseType
    override fun adapt(call: Call<T>) = CallDelegate(call)
}
