package app.util2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Helpers of hand-written view bindings. */
object ViewBindings {
    /** The view with this id below [rootView] (not the root itself), or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    /** Applies a text style; an id that is not a style resource (0, a colour) is ignored. */
    @JvmStatic
    fun setTextAppearance(textView: TextView, resId: Int) {
        if (resId != 0 && textView.resources.getResourceTypeName(resId) == "style") {
            TextViewCompat.setTextAppearance(textView, resId)
        }
    }
}
