/*
 * Runs one of two animations on an order overview module, chosen by mode. Mode 0 shrinks the
 * content area's height by the bottom bar's height, less 8 dp, over 300 ms. Any other mode fades
 * the section view in over 600 ms.
 */
package app.order

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import app.util.AppUtils
import j3.LayoutParamsAnimatorListener

class OrderAnimationRunnable(private val orderView: OrderOverviewModule, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            val binding = orderView.binding
            // Example: content 1000 px, bottom bar 120 px and 8 dp at 24 px gives an animation
            // from 1000 to 904 px.
            val animator = ValueAnimator.ofInt(
                binding.content.height,
                binding.content.height - binding.bottomBar.height + AppUtils.dpToPx(8))
            val layoutParams = binding.content.layoutParams as LinearLayout.LayoutParams
            // The listener writes each animated value into these layout params; the animator
            // itself changes no view.
            animator.addUpdateListener(LayoutParamsAnimatorListener(layoutParams, 4, orderView))
            animator.setDuration(300L)
            animator.start()
            return
        }
        orderView.binding.sectionView.setAlpha(0.0f)
        orderView.binding.sectionView.setVisibility(View.VISIBLE)
        orderView.binding.sectionView.animate().alpha(1.0f).setDuration(600L)
    }
}
