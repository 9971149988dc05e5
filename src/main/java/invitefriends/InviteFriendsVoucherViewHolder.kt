/*
 * Holds the inflated voucher item binding so the adapter can reach its views when binding.
 */
package invitefriends

import androidx.recyclerview.widget.RecyclerView
import databinding.InviteFriendsVoucherItemBinding

class InviteFriendsVoucherViewHolder(val binding: InviteFriendsVoucherItemBinding) : RecyclerView.ViewHolder(binding.root)
