package com.app.tgtg.activities.postpurchase.success.purchase

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

/** What a success screen button shows. */
data class ButtonModel(val text: String, val visible: Boolean = true)

/** What a success screen text shows. */
data class TextModel(val text: CharSequence)

fun Button.setModel(model: ButtonModel) {
    text = model.text
    visibility = if (model.visible) View.VISIBLE else View.GONE
}

fun TextView.setModel(model: TextModel, owner: LifecycleOwner) {
    text = model.text
}
