package order.list

import androidx.lifecycle.MutableLiveData

/** Sets the value from the main thread (the order list's observers emit their error events so). */
fun MutableLiveData<Any>.emit(value: Any) {
    this.value = value
}
