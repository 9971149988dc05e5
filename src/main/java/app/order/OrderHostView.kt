package app.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import views.ViewClickBinder

/** The order page's contact row: its button opens the contact form about the page's order (ContactClickAction mode 0). */
class OrderHostView(context: OrderActivity) : OrderSectionView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.order_contact_row, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewClickBinder.bindClick(findViewById(R.id.btnContactUs), ContactClickAction(0, this))
    }

    override fun bindOrder(order: Order) {
        this.order = order
    }

    companion object {
        /** A click that is not the contact button's: the row's own click listener takes it. */
        @JvmStatic
        fun handleClick(host: OrderHostView, view: View) {
            host.performClick()
        }
    }
}
