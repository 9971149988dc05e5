/*
 * Wraps a discover card so the adapter's binding step can reach the card directly, without looking
 * it up in the item view.
 */
package app.discover.bucket

import androidx.recyclerview.widget.RecyclerView
import discover.view.BaseDiscoverCard

class CardViewHolder(val cardView: BaseDiscoverCard) : RecyclerView.ViewHolder(cardView)
