/*
 * Runs a Compose star picker whose send button passes the chosen stars to the view model. When the
 * view model's ratingSent fires, the activity sets its result, clears the Compose content and puts
 * in the thank-you fragment. The chosen stars live only in Compose state, while the committed
 * fragment is restored by the fragment manager after recreation.
 */
package com.app.tgtg.activities.rating

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import extensions.clickableItem
import theme.AppColors
import theme.AppTypography

/**
 * Hosts the rating screens: the order rating (extra "orderId": five stars and send), then, once the
 * server took it, the thank-you screen. The result (128, "orderId", "ORDER_RATING") is what the
 * order history and the home screen read.
 */
class RatingActivity : BaseActivity() {
    private val viewModel: RatingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation with the thank-you fragment already restored, returning here keeps the
        // Compose screen from being drawn over it and skips observing ratingSent again. If the
        // activity is recreated while still on the picker, no fragment exists yet, so setup runs
        // again.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(android.R.id.content) != null) return
        val orderId = intent.getStringExtra("orderId")
        // Without an order there is nothing to rate, so the thank-you screen shows at once and no
        // result is set.
        if (orderId == null) {
            showThanks()
            return
        }
        setContentView(ComposeView(this).apply {
            setContent { OrderRating { stars -> viewModel.submitRating(orderId, stars) } }
        })
        // Fires only after a successful send. For example, 4 stars on order X gives the result 128
        // with orderId X and ORDER_RATING 4.
        viewModel.ratingSent.observe(this) { stars ->
            setResult(128, Intent().putExtra("orderId", orderId).putExtra("ORDER_RATING", stars))
            // The Compose view is removed first because the fragment goes into the same content
            // container; otherwise the two would be stacked.
            findViewById<ViewGroup>(android.R.id.content).removeAllViews()
            showThanks()
        }
    }

    private fun showThanks() {
        // commitNow runs the transaction at once, so the fragment is in the content container when
        // onCreate's recreation check looks for it.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RatingThanksFragment())
            .commitNow()
    }
}

@Composable
private fun OrderRating(onSend: (Int) -> Unit) {
    // 0 means no star picked yet. Plain remember is used, so the choice resets when the activity
    // is recreated.
    val rating = remember { mutableStateOf(0) }
    Column(
        Modifier.fillMaxSize().background(AppColors.screenBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.order_rating_question),
            modifier = Modifier.padding(start = 32.dp, top = 92.dp, end = 32.dp),
            style = AppTypography.body,
        )
        RatingStars(rating.value, Modifier.padding(horizontal = 64.dp, vertical = 24.dp)) { rating.value = it }
        // Stays disabled until at least one star is picked, so this screen never sends 0.
        Button(onClick = { onSend(rating.value) }, enabled = rating.value > 0) {
            Text(stringResource(R.string.order_rating_send))
        }
    }
}

/** Five stars, those below [rating] selected; a tap on star n (from 1) rates n (WidgetUtils' ratingStarsRow). */
@Composable
private fun RatingStars(rating: Int, modifier: Modifier, onRatingChanged: (Int) -> Unit) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // Star index runs from 0 to 4; a star is selected when its index is below rating, so a
        // rating of 3 selects indices 0, 1 and 2.
        for (index in 0 until 5) {
            val selected = index < rating
            // The tint animates between the inactive and active colours when a star changes state.
            val tint = animateColorAsState(if (!selected) AppColors.inactive else AppColors.active)
            // The drawable switches at once with the selection, while only the tint animates.
            Image(
                painterResource(if (selected) R.drawable.ic_rating_star_selected else R.drawable.ic_rating_star),
                null,
                Modifier.clickableItem { onRatingChanged(index + 1) },
                colorFilter = ColorFilter.tint(tint.value),
            )
        }
    }
}
