package pc

import android.view.View
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

/** A FastAdapter row click handed to [onClick] with the clicked row; the click is not consumed. */
class AdapterClickListener(val onClick: (Any?) -> Unit) : (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean {
    override fun invoke(view: View?, adapter: IAdapter<GenericItem>, item: GenericItem, position: Int): Boolean {
        onClick(item)
        return false
    }
}
