/*
 * Feeds a RecyclerView with either orders or text options for the contact-us screen, depending on
 * which constructor built it. The constructor fixes type, and item count, holder creation and
 * binding all switch on it. Each of them casts items back to the array type that goes with it.
 */
package app.contactus

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import selection.TextOption

class ContactUsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 lists orders, 1 lists text options
    val type: Int
    val activity: ContactUsActivity
    val context: Context
    val items: Array<*>

    constructor(activity: ContactUsActivity, context: Context, items: Array<TextOption>) {
        this.type = 1
        this.activity = activity
        this.context = context
        this.items = items
    }

    constructor(activity: ContactUsActivity, context: ContactUsActivity, items: Array<Order>) {
        this.type = 0
        this.activity = activity
        this.context = context
        this.items = items
    }

    /**
     * For text options the count and the binding both shift by one: with 4 options there are 3
     * rows, and row 0 shows items[1].
     */
    override fun getItemCount(): Int =
            when (type) {
                0 -> (items as Array<Order>).size
                // the first text option is not listed
                else -> (items as Array<TextOption>).size - 1
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (type) {
                0 -> ReceiptViewHolder(ReceiptItemView(activity, context))
                else -> TextViewHolder(TextItemView(activity, context))
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val viewHolder = holder as ReceiptViewHolder
                // Order rows are always bound as clickable.
                viewHolder.receiptView.bindOrder(items[position] as Order, true)
            }
            else -> {
                val viewHolder = holder as TextViewHolder
                viewHolder.textView.bind(items[position + 1] as TextOption)
            }
        }
    }
}
