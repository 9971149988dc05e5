package app.payment.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/**
 * Saved or expired cards ([primary] true for the saved list): each row shows the card and a delete
 * button, which passes the card and its position to [onDelete].
 */
class PaymentCardsAdapter(
    private val primary: Boolean,
    private val onDelete: (PaymentMethodItem, Int, Boolean) -> Unit
) : RecyclerView.Adapter<PaymentCardViewHolder>() {
    val items = ArrayList<PaymentMethodItem>()

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun add(list: List<PaymentMethodItem>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun remove(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PaymentCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_card_item, parent, false))

    override fun onBindViewHolder(holder: PaymentCardViewHolder, position: Int) {
        val item = items[position]
        val method = item.paymentMethods
        holder.title.text = method.recurringInfo?.getDisplayValue(method.paymentType) ?: method.displayValue.orEmpty()
        holder.deleteButton.setOnClickListener { onDelete(item, holder.bindingAdapterPosition, primary) }
    }
}
