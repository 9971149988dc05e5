package click

import android.view.View

/** A click listener running [action]. */
class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = action()
}
