package com.app.tgtg.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A labelled text field with an error line under it. */
class InputFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val editText = EditText(context)
    val errorView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(editText)
        addView(errorView)
    }

    val text: String get() = editText.text.toString()

    fun setText(value: String?) = editText.setText(value)

    /** [listener] gets the text after each change. */
    fun setTextChangeListener(listener: (Editable) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = listener(s)
        })
    }

    /** Shows [message] under the field; null hides it. */
    fun setError(message: String?) {
        errorView.text = message
        errorView.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    val error: String? get() = if (errorView.visibility == View.VISIBLE) errorView.text.toString() else null

    /** Clears the error once the field holds text again. */
    fun updateState() {
        if (text.isNotBlank()) setError(null)
    }
}
