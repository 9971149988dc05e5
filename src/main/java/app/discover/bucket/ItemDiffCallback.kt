/*
 * Tells DiffUtil how two item lists differ, so a list can apply minimal changes. Rows count as the
 * same item when their item ids match, and their contents count as unchanged when the displayed
 * parameters compare equal.
 */
package app.discover.bucket

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.Item

class ItemDiffCallback(
    oldList: ArrayList<Item>,
    newList: ArrayList<Item>
) : DiffUtil.Callback() {
    val oldList: List<Item> = oldList
    val newList: List<Item> = newList

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Identity rests only on itemId, so an item that keeps its id but changes is treated as moved
     * or updated, not removed and re-added.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newList[newItemPosition].information.itemId == oldList[oldItemPosition].information.itemId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].displayedParametersAreEqual(newList[newItemPosition])
}
