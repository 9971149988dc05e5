package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The pin drawn over the map's centre: it lifts while the camera moves and follows the zoom. */
class LocationPickerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var isAnimating = false
        private set
    var zoom = 0.0
        private set

    fun startAnimation() {
        isAnimating = true
        translationY = -resources.displayMetrics.density * 8
    }

    fun stopAnimation() {
        isAnimating = false
        translationY = 0f
    }

    fun updateZoom(zoom: Double) {
        this.zoom = zoom
    }
}
