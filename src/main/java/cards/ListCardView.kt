package cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

/** A card shown in a list, which the user can close (it then hides). */
open class ListCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    CardView(context, attrs, defStyleAttr) {

    fun onCloseClick() {
        visibility = View.GONE
    }
}
