package app.discover.bucket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.discover.entry.DiscoverEntry

/**
 * A row of a discover store list that shows one [DiscoverEntry]. The row's holder listens to the
 * whole view and to the favourite icon (through [setFavoriteOnClickLister]).
 */
abstract class DiscoverItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var entry: DiscoverEntry? = null
    private var roundedSoldToday: Boolean? = null
    private var favoriteClick: (() -> Unit)? = null
    private var container: View? = null

    /** Whether sold-today counts are shown rounded (an experiment the list passes on). */
    val roundedSoldTodayTest: Boolean?
        get() = roundedSoldToday

    val favoriteOnClickLister: (() -> Unit)?
        get() = favoriteClick

    /** The view that holds the row's content: it takes the row's clicks and its spoken description. */
    val itemContainer: View?
        get() = container

    open fun getItem(): DiscoverEntry? = entry

    open fun setItem(item: DiscoverEntry?) {
        entry = item
    }

    fun setRoundedSoldTodayTest(rounded: Boolean?) {
        roundedSoldToday = rounded
    }

    fun setFavoriteOnClickLister(listener: () -> Unit) {
        favoriteClick = listener
    }

    fun setItemContainer(view: View) {
        container = view
    }

    /** A tap on the container is a tap on the row. */
    open fun setupItemContainer() {
        container?.setOnClickListener { performClick() }
    }
}
