/*
 * Shows voucher items as padded text rows. clear notifies the RecyclerView itself, but appending
 * does not, so callers must notify after adding. A row click starts VoucherDetailActivity for that
 * voucher with a slide transition.
 */
package app.payment.detail

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vouchers.VoucherItem
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

/**
 * The active vouchers, one name per row; [addAll] leaves the change notice to the caller. A row opens
 * the voucher's detail by its id (app.ui.dispatch.LambdaDispatcher kind 28, out of the build).
 */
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

    /**
     * Rows are built in code, with no layout file. The padding values are pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].voucher.name.orEmpty()
        // The listener reads bindingAdapterPosition when clicked, not when bound. A row that has
        // moved since binding therefore still opens the voucher now at its position.
        holder.itemView.setOnClickListener {
            // The cast requires the list to sit in an Activity context.
            val context = it.context as Activity
            val intent = Intent(context, VoucherDetailActivity::class.java).apply {
                putExtra("voucher_id", items[holder.bindingAdapterPosition].voucher.id)
                // The detail screen is asked to show its toolbar and hide its button.
                putExtra("show_toolbar", true)
                putExtra("show_button", false)
            }
            context.startActivity(intent)
            // The transition is set right after starting, so the detail screen slides in from the
            // right.
            context.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
