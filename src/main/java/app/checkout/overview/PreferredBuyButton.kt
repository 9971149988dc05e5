package app.checkout.overview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The overview's preferred (Google Pay) buy button: shown only when that method is available. */
class PreferredBuyButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun showButton(show: Boolean, onClick: () -> Unit) {
        visibility = if (show) VISIBLE else GONE
        setOnClickListener { onClick() }
    }
}
