package extensions

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !isNullOrEmpty()
}

/** Observes [owner]-bound, skipping null values. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, onChanged: (T & Any) -> Unit) {
    observe(owner) { value -> if (value != null) onChanged(value) }
}

/** A click listener that ignores a second click within [SAFE_CLICK_MILLIS] of the last one. */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_MILLIS) {
            lastClick = now
            onClick(view)
        }
    }
}

const val SAFE_CLICK_MILLIS = 600L
