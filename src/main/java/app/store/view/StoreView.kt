package app.store.view

import android.content.Context
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.StoreInformation

/** A section of the store page; [bind] shows [store] and keeps it. */
abstract class StoreView(context: Context) : FrameLayout(context) {
    var store: StoreInformation? = null

    abstract fun bind(store: StoreInformation)
}
