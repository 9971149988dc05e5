package app.item.view

import nps.NpsItem
import nps.NpsRatingListener

/** Passes a score the NPS row got to [callback]: the rated item is stored, then its rating submitted. */
class NpsRatingViewListener(val callback: NpsRatingListener?) {
    fun onRated(item: NpsItem, position: Int) {
        callback?.updateRatedItem(item, position)
        callback?.submitRating(position)
    }
}
