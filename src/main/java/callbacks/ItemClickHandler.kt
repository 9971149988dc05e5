package callbacks

import androidx.fragment.app.Fragment
import app.browse.item.BrowseItemDelegate
import navigation.ContentNavigator

/** What a tapped list row does; [kind] 3 is a browse list row, which opens its item page. */
class ItemClickHandler(private val kind: Int, private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(row: Any?) {
        val item = (row as? BrowseItemDelegate)?.item ?: return
        ContentNavigator.openItem(fragment.requireActivity(), item.information.itemId, null, null)
    }
}
