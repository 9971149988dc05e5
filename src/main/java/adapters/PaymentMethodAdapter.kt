package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper

/**
 * The checkout's payment options: one row per method, showing its card or type. A click passes
 * the method to [onSelect]; a long click on a saved card passes its position to [onDelete].
 */
class PaymentMethodAdapter(
    private val activity: FragmentActivity,
    wrappers: List<PaymentMethodWrapper>,
    private val onSelect: (Any?) -> Unit,
    private val onDelete: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<Any> = wrappers.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(activity).apply { setPadding(32, 24, 32, 24) }) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val method = (items[position] as PaymentMethodWrapper).paymentMethods
        (holder.itemView as TextView).text = method.displayValue ?: method.paymentType?.name.orEmpty()
        holder.itemView.setOnClickListener { onSelect(method) }
        holder.itemView.setOnLongClickListener {
            if (method.providerType == "adyenSavedPaymentMethod") onDelete(holder.bindingAdapterPosition)
            true
        }
    }
}
