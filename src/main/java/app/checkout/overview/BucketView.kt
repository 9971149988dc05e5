package app.checkout.overview

/** Takes the trimmed text of an input field each time it changes (see [InputFieldTextAction]). */
interface BucketView {
    fun onTextChanged(text: String)
}
