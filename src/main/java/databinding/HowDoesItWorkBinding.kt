package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** The how-it-works screen's views (layout how_does_it_work): six steps, each a line, a card and a number. */
class HowDoesItWorkBinding(val root: View) {
    val firstStepDottedAnimation: LottieAnimationView = root.findViewById(R.id.firstStepDottedAnimation)!!
    val firstStepView: View = root.findViewById(R.id.firstStepView)!!
    val firstStepNumber: TextView = root.findViewById(R.id.firstStepNumber)!!
    val secondStepDottedAnimation: LottieAnimationView = root.findViewById(R.id.secondStepDottedAnimation)!!
    val secondStepView: View = root.findViewById(R.id.secondStepView)!!
    val secondStepNumber: TextView = root.findViewById(R.id.secondStepNumber)!!
    val thirdStepDottedAnimation: LottieAnimationView = root.findViewById(R.id.thirdStepDottedAnimation)!!
    val thirdStepView: View = root.findViewById(R.id.thirdStepView)!!
    val thirdStepNumber: TextView = root.findViewById(R.id.thirdStepNumber)!!
    val fourthStepDottedAnimation: LottieAnimationView = root.findViewById(R.id.fourthStepDottedAnimation)!!
    val fourthStepView: View = root.findViewById(R.id.fourthStepView)!!
    val fourthStepNumber: TextView = root.findViewById(R.id.fourthStepNumber)!!
    val fifthStepDottedAnimation: LottieAnimationView = root.findViewById(R.id.fifthStepDottedAnimation)!!
    val fifthStepView: View = root.findViewById(R.id.fifthStepView)!!
    val fifthStepNumber: TextView = root.findViewById(R.id.fifthStepNumber)!!
    val lastStepDottedAnimation: LottieAnimationView = root.findViewById(R.id.lastStepDottedAnimation)!!
    val btnPositive: Button = root.findViewById(R.id.btnPositive)!!
    val readMoreText: TextView = root.findViewById(R.id.readMoreText)!!
    val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)!!
    val skipButton: TextView = root.findViewById(R.id.skipButton)!!
    val btnBack: ImageButton = root.findViewById(R.id.btnBack)!!
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = HowDoesItWorkBinding(inflater.inflate(R.layout.how_does_it_work, null, false))
    }
}
