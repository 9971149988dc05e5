package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes [owner]'s lifetime and hands each new non-null value to [onValue] once. */
fun <T> LiveData<T>.observeOneTime(owner: LifecycleOwner, onValue: (T) -> Unit) {
    var last: Any? = null
    observe(owner) { value ->
        if (value != null && value !== last) {
            last = value
            onValue(value)
        }
    }
}
