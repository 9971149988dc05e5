package app.converter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Answers calls whose result type is Unit: the body, empty or not, is read and dropped, so such
 * calls succeed on any 2xx. Other types go on to the next converter.
 */
object ResponseConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != Unit::class.java) return null
        return Converter<ResponseBody, Unit> { body -> body.close() }
    }
}
