package events

import androidx.lifecycle.MutableLiveData

/** A value screens observe, set from their view model. */
class MutableObservableValue<T> : MutableLiveData<T>() {
    fun set(value: T) = setValue(value)
}
