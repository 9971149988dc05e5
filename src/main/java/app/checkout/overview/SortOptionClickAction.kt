/*
 * Click handler for a sort sheet option. Action 0 selects relevance, 1 distance, 2 price, and any
 * other value rating, each passed to the sheet's selectSortOrder.
 */
package app.checkout.overview

import android.view.View
import sorting.SortOrder
import app.browse.SortBottomSheet as SortOptionsSheet

internal class SortOptionClickAction(
    private val owner: SortOptionsSheet,
    private val action: Int
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val localOwner = this.owner
        when (action) {
            0 -> localOwner.selectSortOrder(SortOrder.RELEVANCE)
            1 -> localOwner.selectSortOrder(SortOrder.DISTANCE)
            2 -> localOwner.selectSortOrder(SortOrder.PRICE)
            else -> localOwner.selectSortOrder(SortOrder.RATING)
        }
    }
}
