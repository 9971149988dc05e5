/*
 * Shows one TextOption as a row. init inflates contact_us_text_item, adds it as a child, and wraps
 * its TextView in a MergedBinding. bind sets the option's string resource as the text, asks the
 * activity to style it, and attaches an ItemClickListener for the option.
 */
package app.contactus

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import common.MergedBinding
import app.contactus.ItemClickListener
import selection.TextOption

class TextItemView(val activity: ContactUsActivity, context: Context) : ConstraintLayout(context) {
    val binding: MergedBinding

    init {
        // The view is inflated without attaching and then added by hand with addView.
        val view = activity.layoutInflater.inflate(R.layout.contact_us_text_item, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as TextView
        // The same TextView is passed in as content, and bind casts it back from there.
        binding = MergedBinding(textView, 5, textView)
    }

    fun bind(item: TextOption) {
        val tvText = binding.content as TextView
        tvText.setText(item.get())
        // the "no selection" option gets its own text style
        activity.setSelectionTextStyle(tvText, item.get() == R.string.contact_us_no_selection)
        setOnClickListener(ItemClickListener(item, 4, activity))
    }

    companion object {
        const val TYPE = 0
    }
}
