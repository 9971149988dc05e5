/*
 * Reacts to edits in an input field: refreshes the field's state, then sends the trimmed text to
 * the BucketView callback.
 */
package app.checkout.overview

import android.text.Editable
import com.app.tgtg.customview.InputFieldView

class InputFieldTextAction(
    private val inputField: InputFieldView,
    private val callback: BucketView,
    private val action: Int
) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        when (action) {
            0 -> {
                this.inputField.updateState()
                // Trimming means input made only of spaces reaches the callback as an empty
                // string.
                this.callback.onTextChanged(editable.toString().trim())
            }
            else -> {
                this.inputField.updateState()
                this.callback.onTextChanged(editable.toString().trim())
            }
        }
    }
}
