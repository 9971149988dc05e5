package im

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.UndeclaredThrowableException
import java.util.concurrent.ExecutionException

/** The throwable that a wrapper exception carries, or this one when it is not a wrapper. */
fun Throwable.unwrap(): Throwable {
    var current = this
    while ((current is UndeclaredThrowableException || current is InvocationTargetException ||
            current is ExecutionException) && current.cause != null && current.cause !== current) {
        current = current.cause!!
    }
    return current
}
