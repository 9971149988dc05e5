package app.items

import app.extensions.isAvailable
import com.app.tgtg.model.remote.item.response.Item

/** True when the item can be bought now (a favourites page with none such shows its empty state). */
fun Item.isForSale(): Boolean = isAvailable()
