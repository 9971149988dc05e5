/*
 * Reacts to values from the order list's view model and updates the activity on each value. The
 * list branch hides loading, then either shows the items or, before any month is chosen, emits a
 * NO_ORDERS error. That error then comes back through the error branch. There, an ErrorAction is
 * swapped for one wrapping OrderListAction 0, so its button leads to Discover.
 */
package order.list

import android.view.View
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import ec.ErrorEvent
import gd.ItemListEntry
import app.settings.AppSettings
import u9.ErrorCodes
import vc.ButtonAction
import vc.ErrorAction

/**
 * Observer for the order list screen; observerId 0 handles the list data,
 * 1 the loading state and any other value the errors.
 */
class OrderListObserver(private val activity: OrderListActivity, private val observerId: Int) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (observerId) {
            0 -> {
                // Unchecked cast; a null or non-list value throws here.
                val items = value as List<ItemListEntry>
                // Loading is hidden whether the list turns out empty or not.
                OrderListActivity.hideLoading(activity)
                // An empty list leaves the current items and view visibility unchanged.
                if (items.isNotEmpty()) {
                    activity.adapter.setItems(items)
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.errorView.visibility = View.GONE

                    activity.binding.recyclerView.visibility = View.VISIBLE
                    // The total comes from the stored impact stats, not from the items just
                    // received.
                    activity.binding.bottomNav.tvTotalNumber.text =
                        AppSettings.getImpactStats().magicBagCount.toString()
                } else if (activity.viewModel().selectedMonth == null) {
                    // Only emit the empty data error when no month has been loaded yet
                    activity.viewModel().errorEvent.emit(
                        ErrorEvent(
                            ErrorAction(
                                ErrorCodes.NO_ORDERS
                            )
                        )
                    )
                }
            }

            1 -> {
                (value as Boolean?)?.let {
                    if (it) {
                        // The popup is shown only while no month is selected; once a month is
                        // chosen, a loading signal hides it instead.
                        if (activity.viewModel().selectedMonth == null) {
                            activity.loadingPopup.show(activity.binding.root)
                        } else {
                            activity.loadingPopup.hide()
                        }
                    } else {
                        activity.loadingPopup.hide()
                    }
                }
            }

            else -> {
                // Any value other than a ButtonAction throws ClassCastException.
                val action = value as ButtonAction
                // Only ErrorAction values are replaced; other button actions are shown as given.
                if (action is ErrorAction) {
                    OrderListActivity.showError(
                        activity,
                        ErrorAction(OrderListAction(activity, 0))
                    )
                } else {
                    OrderListActivity.showError(activity, action)
                }
            }
        }
    }
}
