package widget

/** A slider's value-change listener in the two-argument form that the location picker's radius listener takes. */
interface OnSliderChangeListener<S> {
    fun onValueChange(slider: S, value: Float)
}
