/*
 * A zero-argument function object whose result depends on actionId. The Any return type lets it
 * return Unit after navigating or the newly created popup.
 */
package order.list

import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import app.animation.DestinationNavigator
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination as NavigationDestination
import app.checkout.overview.LoadingPopup

/**
 * actionId 0 navigates to Discover from the error view button;
 * any other value creates the loading popup.
 */
class OrderListAction(private val activity: OrderListActivity, private val actionId: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            0 -> {
                val navigator = DestinationNavigator(activity)
                // Destination and clearTop are set on the navigator before navigate() is called.
                navigator.destination = NavigationDestination.DISCOVER
                navigator.clearTop = true
                navigator.navigate()
                // Unit gives this branch a value, so the when can return it as Any.
                Unit
            }

            else -> LoadingPopup(activity)
        }
    }
}
