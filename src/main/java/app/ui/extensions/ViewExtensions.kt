package app.ui.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import extensions.setOnSafeClickListener

/** Shows the view, or takes it out of the layout (GONE). */
fun View.show(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Binds [onClick] to [view], ignoring a second tap that follows too soon. */
fun viewClickBinder(view: View, onClick: (View) -> Unit) = view.setOnSafeClickListener(onClick)

/** Observes [data] while [owner] is started, skipping null values. */
fun <T> observeValue(data: LiveData<T>, owner: LifecycleOwner, onChanged: (T & Any) -> Unit) {
    data.observe(owner) { value -> if (value != null) onChanged(value) }
}
