package app.browse.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.browse.list.BrowseListFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The browse tab's two pages: 0 the list, 1 the map. */
class ViewPagerAdapter(private val fragment: Fragment, val mainActivity: MainActivity) : FragmentStateAdapter(fragment) {

    private val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when a page asks the browse tab to refresh the page shown. */
    val refresh: SharedFlow<Unit> get() = refreshRequests

    fun requestRefresh() {
        refreshRequests.tryEmit(Unit)
    }

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) BrowseListFragment() else FragmentBrowseMap()

    /**
     * The page fragment at [position], if created. FragmentStateAdapter adds each page to the
     * host's child fragment manager under the tag "f" + its item id.
     */
    fun getItemWithReflect(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))

    fun getFragment(position: Int): Fragment? = getItemWithReflect(position)
}
