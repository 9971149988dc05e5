package n4

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [function]; [kind] is its number among the app's observer adapters. */
class FunctionObserver(val kind: Int, val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
