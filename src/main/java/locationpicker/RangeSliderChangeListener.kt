/*
 * Keeps the title description in step with the slider: each value is truncated to an Int (4.8
 * becomes 4) and then formatted by formatSliderValue.
 */
package locationpicker

import com.google.android.material.slider.Slider
import widget.OnSliderChangeListener

class RangeSliderChangeListener(
  private val fragment: LocationPickerView
) : OnSliderChangeListener<Slider> {
  override fun onValueChange(slider: Slider, value: Float) {
    val valueString = value.toInt()
    fragment.binding.titleView.tvDescription.setText(
        LocationPickerView.formatSliderValue(valueString)
    )
  }
}
