package navigator

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination

/**
 * The home screen's navigation: which tab shows in content_frame ([currentDestination], set by the
 * screen as it switches), back presses, and the screens its banners open (an order, the
 * reservations, the vouchers), named by class because each comes with its own screen.
 */
class ContentNavigator(val activity: FragmentActivity) {
    var currentDestination: Destination = Destination.BROWSE

    fun getCurrentFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.content_frame)

    /** Back goes down the tab's own stack first, then the screen's; with nothing left the app closes. */
    fun handleBackPress() {
        val tabFragments = getCurrentFragment()?.childFragmentManager
        val fragments = activity.supportFragmentManager
        when {
            tabFragments != null && tabFragments.backStackEntryCount > 0 -> tabFragments.popBackStack()
            fragments.backStackEntryCount > 0 -> fragments.popBackStack()
            else -> activity.finish()
        }
    }

    fun openOrder(order: Order) {
        activity.startActivity(screen(ORDER_SCREEN).putExtra("ORDERID", order.orderId))
    }

    fun openReservations() {
        activity.startActivity(screen(ORDER_LIST_SCREEN))
    }

    fun openVouchers() {
        activity.startActivity(screen(VOUCHERS_SCREEN))
    }

    private fun screen(className: String): Intent = Intent().setClassName(activity, className)

    companion object {
        const val ORDER_SCREEN = "com.app.tgtg.activities.orderview.OrderActivity"
        const val ORDER_LIST_SCREEN = "com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity"
        const val VOUCHERS_SCREEN = "com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity"
    }
}
