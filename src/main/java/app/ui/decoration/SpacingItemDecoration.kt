/*
 * Clears the offsets of the middle items of a RecyclerView and leaves the first and last item with
 * whatever the base class set.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

class SpacingItemDecoration(val context: Context): RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)

    val adapterCount = state.itemCount
    val pos = parent.getChildAdapterPosition(view)
    // -1 means the view has no adapter position, for example while it is being removed, so its
    // offsets are left alone.
    if (pos == -1) {
      return
    }
    val noPadding = (context.resources.displayMetrics.widthPixels - AppUtils.dpToPx(336)) / 2
    // Only the first and the last item keep their default offsets
    if (pos != 0 && (adapterCount <= 0 || pos != adapterCount - 1)) {
      outRect.set(0, 0, 0, 0)
    }
  }
}
