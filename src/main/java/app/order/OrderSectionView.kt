/*
 * Abstract base for order sections: a subclass builds its content in bindOrder and may keep the
 * order in the shared nullable order field.
 */
package app.order

import com.app.tgtg.model.remote.Order
import base.BaseActivity
import app.browse.list.BaseSectionView
import analytics.EventTrackingManager

abstract class OrderSectionView(context: BaseActivity) :
    BaseSectionView(context) {

    var order: Order? = null

    lateinit var eventTrackingManager: EventTrackingManager
    abstract fun bindOrder(order: Order)
}
