/*
 * A row item holding one payment option icon. Each constructor inflates
 * payment_option_icon_list_item into this layout and finds the icon view. It then sets the image
 * from a resource id, loads it from a URL, or leaves it as the layout has it.
 */
package app.checkout.overview

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import app.util.AppUtils

class PaymentOptionIconView : LinearLayout {
    val iconView: ImageView

    constructor(context: FragmentActivity?, iconUrl: String?) : super(context) {
        inflate(getContext(), R.layout.payment_option_icon_list_item, this)
        iconView = findViewById(R.id.icon)
        setIcon(iconUrl)
    }

    constructor(context: FragmentActivity?, icon: Int) : super(context) {
        inflate(getContext(), R.layout.payment_option_icon_list_item, this)
        iconView = findViewById(R.id.icon)
        setIcon(icon)
    }

    constructor(context: FragmentActivity?) : super(context) {
        inflate(getContext(), R.layout.payment_option_icon_list_item, this)
        iconView = findViewById(R.id.icon)
    }

    private fun setIcon(icon: Int) {
        iconView.setImageResource(icon)
    }

    private fun setIcon(iconUrl: String?) {
        // A null URL leaves the layout's image in place.
        if (iconUrl != null) {
            AppUtils.loadIcon(iconUrl, iconView)
        }
    }

    companion object {
        /** Overlaps the first [count] icons of [container] by a third of their width, so that a long row fits. */
        @JvmStatic
        fun layoutSmallCircularViews(container: android.view.ViewGroup, count: Int) {
            // The loop starts at 1 so the first icon keeps its margin. It reads each child's
            // width, which is 0 before layout. For example, an icon 60 pixels wide gets a start
            // margin of -20.
            for (i in 1 until minOf(count, container.childCount)) {
                val child = container.getChildAt(i)
                (child.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.marginStart = -child.width / 3
                child.requestLayout()
            }
        }
    }
}
