package app.util2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.events.Event

/** Observes one-time events: each is handed to [onEvent] once. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
