package app.item.view

import app.databinding.NpsRatingViewBindingBase
import itemlist.BaseItemViewHolder

/** The NPS rating row of the manufacturer list. */
class DeliveryMethodMappings(val binding: NpsRatingViewBindingBase, val callback: FavoriteAnimationEndListener) :
    BaseItemViewHolder(binding)
