package app.extensions

import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState

/** True while the item can be bought: it is on sale and some are left. */
fun Item.isAvailable(): Boolean =
    itemsAvailable > 0 && (itemState == ItemState.AVAILABLE || itemState == ItemState.FEW_LEFT)
