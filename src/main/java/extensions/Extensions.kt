package extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.composed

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
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= SAFE_CLICK_MILLIS }) {
            lastClick = now
            onClick(view)
        }
    }
}

const val SAFE_CLICK_MILLIS = 600L

/** Clickable without the ripple, as the app's text actions are. */
fun androidx.compose.ui.Modifier.clickableItem(onClick: () -> Unit): androidx.compose.ui.Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}
