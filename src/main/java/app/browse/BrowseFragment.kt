/*
 * Runs the browse screen: a ViewPager2 whose current page may be a BrowseListFragment or a
 * FragmentBrowseMap, placed under a location bar, a search-and-filter bar, a sort row and a
 * sold-out toggle, all driven by the activity-scoped FiltersViewModel. onCreateView builds the
 * binding by hand. onViewCreated wires listeners that write into the filter store and call
 * applyFilters. Later filter changes arrive through scheduleRefresh, which debounces applyFilters
 * and hands the change to the current page. The binding exists only from onCreateView to
 * onDestroyView, and every method that uses it with !! must run inside that window.
 */
package app.browse

import base.BaseFragment
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.app.tgtg.databinding.BrowseViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout

import app.databinding.SortByViewBinding
import app.browse.adapter.ViewPagerAdapter
import app.browse.list.BrowseListFragment
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination as NavigationDestination
import search.BrowseFilter
import kotlinx.coroutines.launch
import app.common.SoldOutToggleBinding
import app.filter.FilterChanges
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope

class BrowseFragment : BaseFragment() {
    /**
     * Read from the "STARTPAGE" argument in onCreate. The pager jumps back to it on every
     * onResume, and the sort row and toggle can only show while it equals defaultPage.
     */
    private var startPage = defaultPage
    lateinit var viewPagerAdapter: ViewPagerAdapter
    private lateinit var mainActivity: MainActivity
    /**
     * Both view models are scoped to the host activity, so their filter store and LiveData are
     * shared with other fragments of the same activity.
     */
    val browseViewModel: BrowseViewModel by activityViewModels()
    val filtersViewModel: FiltersViewModel by activityViewModels()
    /**
     * Created lazily on the first scheduleRefresh call. It posts to the main looper, so the
     * debounced applyFilters runs on the UI thread.
     */
    private val debounceHandler by lazy { Handler(Looper.getMainLooper()) }
    var binding: BrowseViewBinding? = null
    /**
     * Cached copy of the store's filter, refreshed in onResume, resetFilters and scheduleRefresh.
     * Here it only supplies the search text sent to the filter screen.
     */
    var filter: BrowseFilter? = null

    /**
     * Looks up the page at the pager's current index and refreshes it according to its type; a
     * page of any other type is left alone. It also raises the matching isNeedUpdate flag in the
     * shared view model. It runs from refresh(), from resetFilters and whenever the adapter's
     * refresh flow emits.
     */
    fun refreshCurrentFragment() {
        binding!!.locationView.update()
        val currentItem = binding!!.viewPager.currentItem
        if (viewPagerAdapter.getItemWithReflect(currentItem) is BrowseListFragment) {
            (viewPagerAdapter.getItemWithReflect(currentItem) as BrowseListFragment).refreshList()
            browseViewModel.isNeedUpdateListCurrentTab = true
        } else if (viewPagerAdapter.getItemWithReflect(currentItem) is FragmentBrowseMap) {
            (viewPagerAdapter.getItemWithReflect(currentItem) as FragmentBrowseMap).refreshMap(false)
            browseViewModel.isNeedUpdateMapCurrentTab = true
        }
    }

    override fun getScreen(): NavigationDestination = NavigationDestination.BROWSE

    /** The home screen's name for [refreshCurrentFragment]. */
    fun refresh() = refreshCurrentFragment()

    fun getViewModel(): BrowseViewModel = browseViewModel

    /**
     * Replaces the filter with a fresh BrowseFilter(false) and empties pendingChanges. It then
     * pushes that one filter object into all four filter LiveData so every observer sees the same
     * reset state, and syncs the icon, filter mode and sort label with it.
     */
    fun resetFilters(){
        val store = filtersViewModel.filterStore
        store.updateFilter(BrowseFilter(false))
        store.pendingChanges = FilterChanges.empty()
        val current = store.filter
        filtersViewModel.filterLiveData.value = current
        filtersViewModel.listFilterLiveData.value = current
        filtersViewModel.mapFilterLiveData.value = current
        filtersViewModel.locationFilterLiveData.value = current

        binding!!.searchAndFilterView.viewBinding.filterIcon.let { it.isActivated = isFilterActive() }
        binding!!.searchAndFilterView.updateFilterMode(false, false)
        binding!!.sortByView.tvSortType.text = getString(filtersViewModel.filterStore.filter.browseOrderBy.titleRes)

        // The store gets a second fresh filter here, after the UI has already read the first. The
        // pending-changes check below runs against the store's state after this call.
        filtersViewModel.filterStore.updateFilter(BrowseFilter(false))

        filtersViewModel.filterStore.filter?.let { filter = it }

        binding!!.searchAndFilterView.getFilterBox().isActivated = isFilterActive()

        if (filtersViewModel.filterStore.pendingChanges.hasChanges()) {
            filtersViewModel.reloadItems(true)
        }

        // Checked means isOnlyNewOrder is false. If the switch was unchecked, this change fires
        // the listener set in onViewCreated, which writes the flag and calls applyFilters again.
        binding!!.soldOutToggleLayout.soldOutToggle.isChecked = true

        refreshCurrentFragment()
    }

    companion object {
        const val defaultPage = 0
    }
    /**
     * mainActivity is set only when the host is a MainActivity. With any other host it stays
     * uninitialised, and onViewCreated throws when it builds the adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // getInt returns 0 when the key is absent, which equals defaultPage.
            if (arguments != null) {
                startPage = arguments!!.getInt("STARTPAGE")
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.browse_view, container, false)
        var missingId = R.id.browseListViewPager
        run lookup@{
            val pager = ViewBindings.findChildViewById(view, R.id.browseListViewPager) as ViewPager2?
            if (pager != null) {
                // Casts the root without checking. A layout whose root is not a RelativeLayout
                // fails here with ClassCastException rather than with the missing-view message.
                val root = view as RelativeLayout
                missingId = R.id.locationView
                val locationView = ViewBindings.findChildViewById(view, R.id.locationView) as DiscoverLocationView?
                if (locationView != null) {
                    missingId = R.id.searchAndFilterView
                    val searchAndFilterView = ViewBindings.findChildViewById(view, R.id.searchAndFilterView) as SearchAndFilterView?
                    if (searchAndFilterView != null) {
                        missingId = R.id.soldOutToggleLayout
                        val soldOutToggleLayout = ViewBindings.findChildViewById<View>(view, R.id.soldOutToggleLayout)
                        if (soldOutToggleLayout != null) {
                            // A missing toggle inside an existing toggle layout throws at once,
                            // naming it through the layout's own resources.
                            val soldOutToggle = ViewBindings.findChildViewById(soldOutToggleLayout, R.id.soldOutToggle) as SwitchMaterial?
                            if (soldOutToggle == null) {
                                val resourceName = soldOutToggleLayout.resources.getResourceName(R.id.soldOutToggle)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                            val soldOutToggleBinding = SoldOutToggleBinding(soldOutToggleLayout as ConstraintLayout, soldOutToggle)
                            missingId = R.id.sortByView
                            val sortByView = ViewBindings.findChildViewById<View>(view, R.id.sortByView)
                            if (sortByView != null) {
                                var missingSortId = R.id.chevron
                                val chevron = ViewBindings.findChildViewById(sortByView, R.id.chevron) as ImageView?
                                if (chevron != null) {
                                    missingSortId = R.id.sortBox
                                    val sortBox = ViewBindings.findChildViewById(sortByView, R.id.sortBox) as LinearLayout?
                                    if (sortBox != null) {
                                        val sortByLayout = sortByView as ConstraintLayout
                                        missingSortId = R.id.tvSortType
                                        val tvSortType = ViewBindings.findChildViewById(sortByView, R.id.tvSortType) as TextView?
                                        if (tvSortType != null) {
                                            missingSortId = R.id.tvTitle
                                            val tvTitle = ViewBindings.findChildViewById(sortByView, R.id.tvTitle) as TextView?
                                            if (tvTitle != null) {
                                                val sortByBinding = SortByViewBinding(sortByLayout, chevron, sortBox, tvSortType, tvTitle)
                                                missingId = R.id.tabLayout
                                                val tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout) as TabLayout?
                                                if (tabLayout != null) {
                                                    val browseBinding = BrowseViewBinding(root, pager, root, locationView,
                                                        searchAndFilterView, soldOutToggleBinding, sortByBinding, tabLayout)
                                                    // The binding is stored only after every lookup has
                                                    // succeeded, so a failed inflation never leaves a
                                                    // partial binding behind.
                                                    binding = browseBinding
                                                    return browseBinding.root
                                                }
                                                return@lookup
                                            }
                                        }
                                    }
                                }
                                // Reaching this point means one of the four sort-row children is
                                // missing; missingSortId names the first absent one.
                                val resourceName = sortByView.resources.getResourceName(missingSortId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each resume moves the pager to startPage without animation, so a page the user picked
     * earlier is not kept across pause and resume.
     */
    override fun onResume() {
        super.onResume()
        binding!!.locationView.update()
        filtersViewModel.filterStore.filter?.let { filter = it }
        binding!!.viewPager.setCurrentItem(startPage, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.browseLayout.requestFocus()
        binding!!.searchAndFilterView.viewBinding.filterIcon.isActivated = isFilterActive()

        val search = filtersViewModel.filterStore.filter.searchText

        // The search text is prefilled only when browsing was opened from a search and the text is
        // not empty.
        if (filtersViewModel.filterStore.filter.startedWithSearch && search.isNotEmpty()) {
            binding!!.searchAndFilterView.getSearchBox().setText(search)
        }

        binding!!.searchAndFilterView.setOnSearchListener { searchText ->
            filtersViewModel.updateFilterSearch(searchText)
            filtersViewModel.applyFilters()
        }
        binding!!.searchAndFilterView.setOnFilterListener {
            // The filter screen gets the cached search text, or null while no filter has been
            // cached yet.
            mainActivity.navigate(ButtonAction.DO_FILTER.value, filter?.searchText)
        }
        binding!!.searchAndFilterView.setOnCancelListener {
            resetFilters()
        }

        binding!!.sortByView.root.visibility = View.VISIBLE
        binding!!.sortByView.chevron.setOnClickListener {
            // The bottom sheet receives the label currently shown, which scheduleRefresh and
            // resetFilters keep in sync with browseOrderBy.
            SortBottomSheet(binding!!.sortByView.tvSortType.text.toString()).show(requireActivity().supportFragmentManager, "")
        }

        // Sets the initial state before the listener is attached, so this assignment does not
        // trigger applyFilters.
        binding!!.soldOutToggleLayout.soldOutToggle.isChecked = !filtersViewModel.filterStore.filter.isOnlyNewOrder

        binding!!.soldOutToggleLayout.soldOutToggle.setOnCheckedChangeListener { _, isChecked ->
            filtersViewModel.updateFilterIsOnlyOrder(!isChecked)
            filtersViewModel.applyFilters()
        }

        // When the screen was entered with a search, pending changes and the flag are cleared
        // instead of applying again, so that search is not reapplied on a later view creation.
        // Otherwise filters are applied once here.
        if (filtersViewModel.filterStore.filter.startedWithSearch) {
            filtersViewModel.filterStore.pendingChanges = FilterChanges.empty()
            filtersViewModel.filterStore.filter.startedWithSearch = false
        } else {
            filtersViewModel.applyFilters()
        }

        viewPagerAdapter = ViewPagerAdapter(this@BrowseFragment, mainActivity)
        binding!!.viewPager.adapter = viewPagerAdapter

        // Swiping is disabled, so the page changes only through the tabs or setCurrentItem.
        binding!!.viewPager.isUserInputEnabled = false

        val tabPagerMediator = TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { _, _ ->
        }

        tabPagerMediator.attach()

        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 shows the sort row and toggle. Any other position hides them, and the
                // setters add the startPage check.
                setSortByVisible(position == 0)
                setSoldOutToggleVisible(position == 0)
            }
        })

        mainActivity.locationLiveData.observe(viewLifecycleOwner) {
            binding!!.locationView.update()
        }
        binding!!.locationView.update()
        binding!!.locationView.setOnChangeLocation {
            mainActivity.navigateViaLogin(ButtonAction.GET_LOCATION.value)
        }

        // The collector runs in the view lifecycle scope and is cancelled when the view is
        // destroyed, so refreshCurrentFragment is not reached through it after the binding is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewPagerAdapter.refresh.collect {
                refreshCurrentFragment()
            }
        }

        filtersViewModel.scheduleRefresh.observe(viewLifecycleOwner) {
            scheduleRefresh()
        }
    }

    /**
     * Removing every pending message before posting turns a burst of calls into one applyFilters,
     * 1000 ms after the last call. Example: calls at 0, 400 and 900 ms lead to a single apply at
     * 1900 ms. The UI updates below still run immediately on each call.
     */
    fun scheduleRefresh() {
        val r = Runnable {
            filtersViewModel.applyFilters()
        }
        debounceHandler.removeCallbacksAndMessages(null)
        debounceHandler.postDelayed(r, 1000)

        filtersViewModel.filterStore.filter?.let { filter = it }
        binding!!.searchAndFilterView.viewBinding.filterIcon.isActivated = isFilterActive()
        // The first argument is the filter's pick-up mode. The second is always false from this
        // fragment, as it is in resetFilters.
        binding!!.searchAndFilterView.updateFilterMode(filtersViewModel.filterStore.filter.isPickUp(), false)

        binding!!.sortByView.tvSortType.text = getString(filtersViewModel.filterStore.filter.browseOrderBy.titleRes)

        val currentItem = binding!!.viewPager.currentItem
        // Only the current page is told about the filter change; the other page is not notified
        // from here.
        if (viewPagerAdapter.getItemWithReflect(currentItem) is BrowseListFragment) {
            (viewPagerAdapter.getItemWithReflect(currentItem) as BrowseListFragment).onFilterChanged()
        } else if (viewPagerAdapter.getItemWithReflect(currentItem) is FragmentBrowseMap) {
            (viewPagerAdapter.getItemWithReflect(currentItem) as FragmentBrowseMap).onFilterChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept. Any later binding!! call throws
        // NullPointerException.
        binding = null
    }

    fun isFilterActive(): Boolean = filtersViewModel.filterStore.filter.isActive

    fun setSortByVisible(visible: Boolean) {
        // Both conditions must hold. Example: with startPage 1, the row stays hidden even when
        // position 0 is selected.
        binding!!.sortByView.root.visibility = if (startPage == defaultPage && visible) View.VISIBLE else View.GONE
    }

    fun setSoldOutToggleVisible(visible: Boolean) {
        binding!!.soldOutToggleLayout.root.visibility = if (startPage == defaultPage && visible) View.VISIBLE else View.GONE
    }
}
