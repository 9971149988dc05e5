package app.discover

import androidx.recyclerview.widget.RecyclerView

/**
 * The discover feed's scroll listener: when a scroll comes to rest, the rows still on screen are
 * redrawn so that a favourite toggled during the scroll shows its final state.
 */
class FavoriteAnimationEndListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) recyclerView.invalidateItemDecorations()
    }
}
