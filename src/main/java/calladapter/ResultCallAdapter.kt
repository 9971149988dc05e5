/*
 * Reports the inner body type to Retrofit and wraps each adapted call in a CallDelegate.
 */
package calladapter

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ResultCallAdapter<T : Any>(private val responseType: Type) : CallAdapter<T, Call<Result<T?>>> {
    override fun responseType() = responseType
    override fun adapt(call: Call<T>) = CallDelegate(call)
}
