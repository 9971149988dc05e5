/*
 * Adapts a Function1 to a LiveData Observer, passing every change straight to the wrapped function
 * whatever the type.
 */
package invitefriends

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val type: Int, private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function1<Any?, Unit>
        = function

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> function.invoke(t)

            else -> function.invoke(t)
        }
    }

    /**
     * Equality and hashCode follow the wrapped function, so any Observer that is also a
     * FunctionAdapter around the same function counts as equal to this one.
     */
    override fun equals(other: Any?): Boolean {

        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }

        return false
    }


    override fun hashCode(): Int {
        return function.hashCode()
    }
}
