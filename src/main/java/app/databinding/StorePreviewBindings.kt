/*
 * Defines two checked view bindings for the store preview, the sheet and one item row, sharing a
 * file-private find that fetches a descendant through ViewBindings and throws when it is absent.
 * Each bind casts the root to LinearLayout and resolves the other arguments before the constructor
 * runs, so a constructed binding never holds a missing view.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * getResourceName builds the message from the id; for an id with no resource name that call itself
 * throws Resources.NotFoundException. The generic T is checked at each call site against the
 * parameter it fills, so a view of another class throws ClassCastException there.
 */
private fun <T : View> View.find(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** View binding of the store preview sheet (layout store_preview_bottom_sheet_fragment). */
class StorePreviewSheetBinding(
    private val rootView: LinearLayout,
    val storePreviewBottomSheet: LinearLayout,
    val imClose: ImageView,
    val ivStoreLogo: ImageView,
    val storeName: TextView,
    val branchName: TextView,
    val distance: TextView,
    val storePreviewAbout: TextView,
    val rvItemList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * view is passed twice, cast as rootView and again as storePreviewBottomSheet, so both
         * properties hold the same root rather than a child found by id.
         */
        @JvmStatic
        fun bind(view: View): StorePreviewSheetBinding = StorePreviewSheetBinding(
            view as LinearLayout, view, view.find(R.id.imClose), view.find(R.id.ivStoreLogo), view.find(R.id.storeName),
            view.find(R.id.branchName), view.find(R.id.distance), view.find(R.id.storePreviewAbout), view.find(R.id.rvItemList),
        )
    }
}

/** View binding of one item row of the store preview (layout store_preview_item_list). */
class StorePreviewItemListBinding(
    private val rootView: LinearLayout,
    val header: TextView,
    val logo: ImageView,
    val itemName: TextView,
    val itemInfo: TextView,
    val itemPrice: TextView,
    val stockIcon: TextView,
    val border: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * All seven children go through find, border included, so a layout lacking any one of them
         * fails here with the resource's name in the message.
         */
        @JvmStatic
        fun bind(view: View): StorePreviewItemListBinding = StorePreviewItemListBinding(
            view as LinearLayout, view.find(R.id.header), view.find(R.id.logo), view.find(R.id.itemName), view.find(R.id.itemInfo),
            view.find(R.id.itemPrice), view.find(R.id.stockIcon), view.find(R.id.border),
        )
    }
}
