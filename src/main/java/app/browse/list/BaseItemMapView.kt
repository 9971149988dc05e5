/*
 * Holds a map cell's items and action listener, both open so subclasses can react when they are
 * set.
 */
package app.browse.list

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseItemMapView(context: Context) : MapItemLayout(context, 0) {
    open var item: List<Item>? = null
    open var subItemActionListener: SubItemActionListener? = null
}
