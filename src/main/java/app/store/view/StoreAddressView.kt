/*
 * Shows a store's street address in a list row, with a directions button wired to an
 * ActionHandler. The init block inflates store_view_address, looks up each required child and
 * wraps them in a PaymentErrorBinding. If a child is missing, it fails with that child's resource
 * name. bind must then run to fill the address and set the click action, and it replaces both on
 * every call.
 */
package app.store.view

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.order.ActionHandler
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import extensions.ViewClickBinder
import payment.PaymentErrorBinding
import androidx.viewbinding.ViewBindings

class StoreAddressView(context: StoreViewActivity) : StoreView(context) {
    val binding: PaymentErrorBinding

    init {
        val itemView = LayoutInflater.from(context).inflate(R.layout.store_view_address, this, false)
        addView(itemView)

        // Builds the error thrown whenever findChildViewById returns null for a required child.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(id)
        )
        val directionsBtn = ViewBindings.findChildViewById(itemView, R.id.directionsBtn) as ConstraintLayout?
            ?: throw missingView(R.id.directionsBtn)
        val ivAddress = ViewBindings.findChildViewById(itemView, R.id.ivAddress) as ImageView?
            ?: throw missingView(R.id.ivAddress)
        val tvAddress = ViewBindings.findChildViewById(itemView, R.id.tvAddress) as TextView?
            ?: throw missingView(R.id.tvAddress)
        val tvClick = ViewBindings.findChildViewById(itemView, R.id.tvClick) as TextView?
            ?: throw missingView(R.id.tvClick)
        val divider = ViewBindings.findChildViewById<android.view.View>(itemView, R.id.view)
            ?: throw missingView(R.id.view)
        // 14 selects the address layout in the shared binding
        binding = PaymentErrorBinding(itemView as RelativeLayout, directionsBtn, ivAddress, tvAddress, tvClick, divider, 14)

        // -1 and -2 are match-parent width and wrap-content height, so the row spans the list's
        // width.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    override fun bind(store: StoreInformation) {
        // Kept on the view so later work sees the store from the most recent bind.
        this.store = store

        binding.tvAddress.text = store.storeLocation.address.streetAddress

        // Replaces any earlier click action, so a recycled row acts on the newly bound store.
        ViewClickBinder.setClickAction(binding.directionsBtn, ActionHandler(store, 4, this))
    }
}
