/*
 * A card in the order view that reminds the user about collection notifications. It inflates its
 * layout, looks up each required child and builds a binding from them. It then fills the card
 * according to whether the app may post notifications, read once when the card is built. When
 * notifications are off, it shows a button wired to a push reminder action. When they are on, the
 * button is hidden. Binding an order only stores it and leaves the card's views unchanged.
 */
package app.order

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderReminderCardBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import base.BaseActivity
import app.util2.ViewBindings as ViewLookup
import views.ViewClickBinder

class OrderReminderCard(context: BaseActivity) :
    OrderSectionView(context) {
    /**
     * Holds the card's root layout and the four children that setupView fills in.
     */
    val binding: OrderReminderCardBinding

    companion object {
        const val DEFAULT_MODE = 0
    }

    init {
        // Read at construction only; the card does not refresh if the setting changes later unless
        // setupView is called again.
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.order_collection_reminder_card, this, false)
        addView(view)
        // Each lookup throws NullPointerException naming the missing ID, so the card fails at
        // construction if the layout lacks any required child.
        val btnPositive = ViewLookup.findChildViewById(view, R.id.btnPositive) as Button?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnPositive)}")
        val description = ViewLookup.findChildViewById(view, R.id.description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.description)}")
        val image = ViewLookup.findChildViewById(view, R.id.image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.image)}")
        val title = ViewLookup.findChildViewById(view, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
        // The cast requires the layout's root to be a LinearLayout.
        binding = OrderReminderCardBinding(view as LinearLayout, btnPositive, description, image, title)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the list's width and
        // wraps its height.
        setLayoutParams(RecyclerView.LayoutParams(-1, -2))
        setupView(areNotificationsEnabled)
    }

    override fun bindOrder(order: Order) {
        this.order = order
    }

    /**
     * Sets image, title and description for either state. It also sets the button's visibility
     * each time, so calling it again with the other state updates the card.
     */
    fun setupView(pushEnabled: Boolean) {
        if (pushEnabled) {
            binding.image.setImageResource(R.drawable.gfx_notification_icon)
            binding.title.setText(R.string.order_card_push_enabled_title)
            binding.description.setText(R.string.order_card_push_enabled_description)
            binding.btnPositive.setVisibility(View.GONE)
            return
        }
        binding.image.setImageResource(R.drawable.gfx_bell_icon)
        binding.title.setText(R.string.order_card_push_disabled_title)
        binding.description.setText(R.string.order_card_push_disabled_description)
        binding.btnPositive.setVisibility(View.VISIBLE)
        // The click listener is attached only in the disabled state, since the button is hidden
        // otherwise.
        ViewClickBinder.setClickListener(binding.btnPositive, PushReminderAction(this))
    }
}
