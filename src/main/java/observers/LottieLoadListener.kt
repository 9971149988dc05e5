package observers

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.util.SimpleAnimatorListener

/**
 * Plays a loaded step line in [dottedAnimation], then fades the step's [stepView] and
 * [stepNumber] in; [animatorListener] hears the line's start and end.
 */
class LottieLoadListener(
    val dottedAnimation: LottieAnimationView,
    val stepView: View,
    val stepNumber: TextView,
    val animatorListener: SimpleAnimatorListener,
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        dottedAnimation.setComposition(composition)
        dottedAnimation.visibility = View.VISIBLE
        dottedAnimation.addAnimatorListener(animatorListener)
        dottedAnimation.playAnimation()
        for (view in listOf(stepView, stepNumber)) {
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(FADE_MILLIS)
        }
    }

    companion object {
        const val FADE_MILLIS = 300L
    }
}
