/*
 * Three hand-written bindings for the consent detail screen, each built around an inflated root
 * and looking up its text views by id. The bullet row and the service entry expose nullable String
 * properties whose setters write the text and hide the view on null, so one assignment keeps text
 * and visibility in step. Each inflate inflates without attaching and adds the root to the parent
 * only when asked.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.R

/** A bullet row of the consent detail (layout bullet_text_view): an optional [title] above the body. */
class BulletTextViewBinding(val root: View) {
    /**
     * The !! makes a missing id fail at construction with a NullPointerException instead of later.
     */
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!
    val tvBody: TextView = root.findViewById(R.id.tvBody)!!

    /**
     * Null hides the title with GONE, so it takes no space. Until the first assignment, the view
     * keeps whatever state the layout gives it.
     */
    var title: String? = null
        set(value) {
            field = value
            tvTitle.text = value
            tvTitle.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BulletTextViewBinding(inflater.inflate(R.layout.bullet_text_view, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}

/** One shared service of the consent detail (layout consent_service_view); a null line is hidden. */
class ConsentServiceViewBinding(val root: View) {
    /**
     * The order of these ids fixes the indexes used by show() and the setters: 0 is title and 5 is
     * provider. Reordering the list without changing the setters would write text into the wrong
     * line.
     */
    private val lines = listOf(R.id.tvTitle, R.id.tvPurpose, R.id.tvPrivacyPolicy, R.id.tvExpiry, R.id.tvName, R.id.tvProvider)
        .map { root.findViewById<TextView>(it) }

    /**
     * Shared by the six setters. For example, purpose = null calls show(1, null), which clears
     * tvPurpose and makes it GONE.
     */
    private fun show(index: Int, value: String?) {
        lines[index].text = value
        lines[index].visibility = if (value == null) View.GONE else View.VISIBLE
    }

    /**
     * Each setter first stores the value, so the getter returns the last value set, and then
     * updates its line.
     */
    var title: String? = null
        set(value) { field = value; show(0, value) }
    var purpose: String? = null
        set(value) { field = value; show(1, value) }
    var privacyPolicy: String? = null
        set(value) { field = value; show(2, value) }
    var expiry: String? = null
        set(value) { field = value; show(3, value) }
    var name: String? = null
        set(value) { field = value; show(4, value) }
    var provider: String? = null
        set(value) { field = value; show(5, value) }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ConsentServiceViewBinding(inflater.inflate(R.layout.consent_service_view, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}

/** The storage paragraph of the consent detail (layout storage_description_view). */
class StorageDescriptionViewBinding(val root: View) {
    val tvBody: TextView = root.findViewById(R.id.tvBody)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StorageDescriptionViewBinding(inflater.inflate(R.layout.storage_description_view, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
