package click

import android.view.View
import consumer.ActionConsumer

/** A click listener that passes the clicked view to [action]. */
class PopupClickWrapper(private val action: ActionConsumer) : View.OnClickListener {
    override fun onClick(view: View?) = action.accept(view)
}
