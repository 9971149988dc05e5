package app.discover.item

import com.airbnb.lottie.LottieAnimationView

/** Plays the animation at a url in [view]. */
class AnimationLoadCallback(private val view: LottieAnimationView, private val kind: Int) : (String) -> Unit {
    override fun invoke(url: String) {
        view.setAnimationFromUrl(url)
        view.playAnimation()
    }
}
