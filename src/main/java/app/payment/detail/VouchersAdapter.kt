package app.payment.detail

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vouchers.VoucherItem

/** The active vouchers, one name per row; [addAll] leaves the change notice to the caller. */
class VouchersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<VoucherItem>()

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<VoucherItem>) {
        items.addAll(list)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].voucher.name.orEmpty()
    }
}
