/*
 * Holds one payment card row for a RecyclerView, looking up its title and delete views once, when
 * the row is created, so binding can reuse them.
 */
package app.payment.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

class PaymentCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val title: TextView = itemView.findViewById(R.id.tvTitle)
    val deleteButton: TextView = itemView.findViewById(R.id.tvDelete)

    init {
        val favIcon: ImageView = itemView.findViewById(R.id.favIcon)
        val background: View = itemView.findViewById(R.id.background)
    }

}
