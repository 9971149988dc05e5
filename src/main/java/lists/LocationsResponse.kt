/*
 * Adapts a fixed list of PriceLine values to RecyclerView rows, one row per line in list order.
 * onCreateViewHolder inflates the price-part layout with the adapter's own context, and
 * onBindViewHolder fills in each row's label and amount and picks its weight from isTotal.
 */
package lists

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.PriceLine
import com.app.tgtg.R

/** The checkout's price breakdown list: one row per line, the total in bold. */
class LocationsResponse(
    private val fragment: Fragment,
    private val context: Context,
    private val lines: List<PriceLine>
) : RecyclerView.Adapter<LocationsResponse.LineHolder>() {

    class LineHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tvLabel)
        val amount: TextView = view.findViewById(R.id.tvAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineHolder(LayoutInflater.from(context).inflate(R.layout.checkout_price_part_view, parent, false))

    override fun getItemCount() = lines.size

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val line = lines[position]
        holder.label.text = line.label
        holder.amount.text = line.amount
        // NORMAL is set explicitly, not only BOLD, because a holder recycled from the total row
        // would otherwise keep its bold face.
        val style = if (line.isTotal) Typeface.BOLD else Typeface.NORMAL
        holder.label.setTypeface(null, style)
        holder.amount.setTypeface(null, style)
    }
}
