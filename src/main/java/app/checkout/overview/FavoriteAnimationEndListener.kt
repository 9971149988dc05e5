package app.checkout.overview

import android.view.View

/** The end of the favourite heart's pulse ([FavoriteIconAnimator]): with [fadeOutAtEnd] the heart fades out. */
class FavoriteAnimationEndListener(private val targetView: View, private val fadeOutAtEnd: Boolean) : () -> Unit {
    override fun invoke() {
        if (fadeOutAtEnd) targetView.animate().alpha(0f).setDuration(200).start()
    }
}
