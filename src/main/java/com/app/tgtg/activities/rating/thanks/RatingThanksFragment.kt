/*
 * Shows the thank-you screen that follows an order rating: a column holding a heart animation, a
 * title, a feedback message, a button and a close link fades in over a plain background. The
 * fragment's view is a ComposeView whose content is RenderContent. RenderContent is an extension
 * on the fragment so that its click handlers can reach the host activity. Both the button and the
 * close link end the screen by finishing that activity rather than by navigating within it.
 */
package com.app.tgtg.activities.rating.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import extensions.clickableItem
import theme.AppColors
import theme.AppFonts
import theme.AppTypography

class RatingThanksFragment : Fragment() {
    private companion object {
        const val zero = 0
    }

    /**
     * The ComposeView is built from requireContext(), so this must run while the fragment is
     * attached; the inflater, parent group and saved bundle are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                RenderContent()
            }
        }
    }
}

@Composable
private fun RatingThanksFragment.RenderContent() {
    // The flag starts false, so the first frame is drawn with alpha 0; once it flips to true,
    // animateFloatAsState tweens alpha from 0 to 1 with linear easing over the tween's default
    // duration.
    val alphaAnimation = remember { mutableStateOf(false) }
    val alpha = animateFloatAsState(
        targetValue = if (alphaAnimation.value) 1f else 0f,
        animationSpec = tween(easing = LinearEasing),
    )
    // Keyed on Unit, the effect runs once when the content enters composition, so later
    // recompositions do not replay the fade.
    LaunchedEffect(Unit) {
        alphaAnimation.value = true
    }
    // composition.value stays null while the asset is loading; the animation draws nothing until
    // then, and its progress starts only once the composition is present.
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("smiley_heart.json"))
    val animationState = animateLottieCompositionAsState(composition.value)
    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .alpha(alpha.value),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(
            composition = composition.value,
            progress = { animationState.progress },
            modifier = Modifier
                .padding(top = 180.dp)
                .height(130.dp)
                .width(110.dp),
        )
        Text(
            text = stringResource(id = R.string.order_rating_thank_you),
            modifier = Modifier.padding(top = 24.dp),
            style = TextStyle(color = AppColors.titleText, fontSize = 32.sp, fontFamily = AppFonts.title),
        )
        Text(
            text = stringResource(id = R.string.order_rating_feedback_message),
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
            style = AppTypography.body.copy(textAlign = TextAlign.Center),
        )
        Button(
            modifier = Modifier
                .padding(top = 40.dp)
                .requiredHeight(40.dp)
                .width(170.dp),
            onClick = {
                activity?.finish()
            },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColors.buttonBackground,
                contentColor = AppColors.buttonText,
            ),
        ) {
            Text(
                text = stringResource(id = R.string.home_button),
            )
        }
        Text(
            modifier = Modifier
                .padding(8.dp)
                .clickableItem { requireActivity().finish() }
                .padding(16.dp),
            text = stringResource(id = R.string.no_email_popup_close_button),
            style = AppTypography.action.copy(textAlign = TextAlign.Center),
        )
    }
}
