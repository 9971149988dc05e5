package app.item.view

import app.databinding.SimpleBindingBase
import itemlist.BaseItemViewHolder

/** The "sold out" title row of the manufacturer list. */
class AppState(val binding: SimpleBindingBase, val callback: FavoriteAnimationEndListener) : BaseItemViewHolder(binding)
