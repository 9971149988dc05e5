package discover

import com.app.tgtg.model.remote.item.response.Item

/** One entry of an item list (discover rows, near-by stores): the item it shows. */
open class DiscoverEntry(val item: Item)
