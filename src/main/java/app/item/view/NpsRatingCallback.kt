/*
 * Receives rating events from the NPS view and keeps the fragment's NPS list, the adapter's NPS
 * list and the stored rateable orders in step. updateRatedItem marks an entry rated and writes it
 * into both lists at the same index. submitRating then sends that entry's score and comment, logs
 * two analytics events, drops its order from rateableOrders, saves the remaining list, removes the
 * entry from the adapter and refreshes the whole list.
 */
package app.item.view

import analytics.AnalyticsEvent
import manufacturer.ManufacturerFragment as BaseFragment
import analytics.AnalyticsKey
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import app.discover.list.EntryType
import nps.NpsItem
import nps.NpsRatingListener
import app.settings.AppSettings

class NpsRatingCallback(
    val fragment: BaseFragment,
    val rateableOrders: ArrayList<NpsItem>?,
) : NpsRatingListener {

    override fun updateRatedItem(item: NpsItem, position: Int) {
        item.rated = true
        fragment.npsItems.set(position, item)
        // A null adapter list is skipped here, while the fragment list must already hold an entry
        // at this position.
        fragment.pagingManufacturerAdapter.npsItems?.set(position, item)
        fragment.pagingManufacturerAdapter.npsPosition = position
    }

    override fun submitRating(position: Int) {
        // Only the upper bound is checked, so a position past the end skips the request and
        // tracking but still runs the saving and adapter cleanup below.
        if (fragment.npsItems.count() > position) {
            val orderId = fragment.npsItems[position].orderId
            val score = fragment.npsItems[position].npsScore
            val comment = fragment.npsItems[position].npsComment
            // The three fixed Rating(5) values are sent together with the NPS score and comment.
            val rateOrderRequest = OrderRatingItem(
                Rating(5),
                Rating(5),
                Rating(5),
                npsRating = NpsRating(score = score, comment = comment)
            )
            fragment.viewModel.submitRating(orderId, rateOrderRequest)

            fragment.viewModel.analyticsTracker.track(
                AnalyticsEvent.ACTION_CLOSE_NPS,
                mapOf(
                    AnalyticsKey.NPS_SOURCE to "Delivery_Tab",
                    AnalyticsKey.NPS_STEP to fragment.npsItems[position].step.title,
                    AnalyticsKey.ORDER_ID to fragment.npsItems[position].orderId,
                )
            )

            fragment.viewModel.analyticsTracker.track(
                AnalyticsEvent.SCREEN_NPS_SURVEY,
                mapOf(
                    AnalyticsKey.NPS_SOURCE to "Delivery_Tab",
                    AnalyticsKey.NPS_STEP to fragment.npsItems[position].step.title,
                    AnalyticsKey.ORDER_ID to fragment.npsItems[position].orderId,
                )
            )

            // Every rateable order with this order id is removed, duplicates included; with a null
            // list nothing is removed and null is what gets saved on the next line.
            rateableOrders?.removeIf {
                it.orderId == fragment.npsItems[position].orderId
            }
        }
        AppSettings.saveRateableOrders(ManufacturerRateableOrderList(rateableOrders))
        if (fragment.pagingManufacturerAdapter.npsItems != null && position >= 0 && position < fragment.pagingManufacturerAdapter.npsItems?.size!!) {
            fragment.pagingManufacturerAdapter.npsItems?.removeAt(position)
        }
        // The adapter's npsItems must be non-null here; once its last NPS entry is gone, the first
        // pagedItems entry is dropped only if its type is ITEM_EXTRA_4.
        if (fragment.pagingManufacturerAdapter.npsItems!!.isEmpty() && !fragment.pagingManufacturerAdapter.pagedItems.isNullOrEmpty()) {
            val typeToCheck = fragment.pagingManufacturerAdapter.pagedItems?.get(0)?.type

            if (typeToCheck == EntryType.ITEM_EXTRA_4)
                fragment.pagingManufacturerAdapter.pagedItems?.removeAt(0)
        }

        fragment.pagingManufacturerAdapter.notifyDataSetChanged()
    }

}
