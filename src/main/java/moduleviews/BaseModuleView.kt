package moduleviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

/** A part (module) of the item page: a vertical block that keeps the item it shows. */
open class BaseModuleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var item: Item? = null

    init {
        orientation = VERTICAL
    }
}
