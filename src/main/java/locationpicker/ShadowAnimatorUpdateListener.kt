/*
 * On each animator frame, the animated Int value becomes one bottom inset shared by the map view's
 * padding, the shadow image's bottom margin and the overlay's bottom padding, so all three move
 * together. The animator must produce Int values, or the casts throw.
 */
package locationpicker

import android.animation.ValueAnimator
import android.widget.ImageView
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ShadowAnimatorUpdateListener(
  private val fragment: LocationPickerView,
  private val animator: ValueAnimator,
  private val shadowParams: CoordinatorLayout.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(it: ValueAnimator) {
    val fragment = fragment
    val mapView = fragment.mapView
    mapView.setPadding(0, 0, 0, animator.animatedValue as Int)

    // shadow
    shadowParams.setMargins(0, 0, 0, animator.animatedValue as Int)
    val shadowParams = shadowParams
    val binding = fragment.binding
    (binding.extraView as ImageView).layoutParams = shadowParams

    (binding.iconView as LocationPickerOverlay).setPadding(
        0,
        0,
        0,
        animator.animatedValue as Int
    )
  }
}
