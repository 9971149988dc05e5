package listeners

import android.view.View
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

/** A list adapter's click listener that hands the tapped row to [onRowClick] and consumes the click. */
class ClickListenerWrapper(private val onRowClick: (Any?) -> Unit) :
    (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean {
    override fun invoke(view: View?, adapter: IAdapter<GenericItem>, item: GenericItem, position: Int): Boolean {
        onRowClick(item)
        return true
    }
}
