package nps

/** Told by the NPS row when the user rates the order at [position] of the row's list. */
interface NpsRatingListener {
    fun updateRatedItem(item: NpsItem, position: Int)

    fun submitRating(position: Int)
}
