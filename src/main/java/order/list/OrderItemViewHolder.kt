/*
 * Holds an order row's view binding so the adapter can reach its views.
 */
package order.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderListItemBinding

class OrderItemViewHolder(val binding: OrderListItemBinding) :
    RecyclerView.ViewHolder(binding.root)
