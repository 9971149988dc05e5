/*
 * Supplies a ResultCallAdapter only for Retrofit methods declared to return Call<Result<X>>, and
 * passes X on as the body type to decode. Every other return type gets null, so Retrofit moves on
 * to its other factories.
 */
package calladapter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        if (returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (resultType !is ParameterizedType) return null
        if (resultType.rawType != Result::class.java) return null
        val responseType =
            getParameterUpperBound(0, resultType)
        return ResultCallAdapter<Any>(
            responseType
        )
    }
}
