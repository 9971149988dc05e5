/*
 * Shows the browse list as a RecyclerView on a FastItemAdapter that has a footer adapter added
 * into it, with a ScrollListener loading the pages. A reset can come from setup, swipe-to-refresh,
 * the browse view model's reset event or pending flag, or a new applied filter count. Each reset
 * scrolls to the top, clears the rows and asks the listener for page 1 again. Observers on the
 * activity-scoped view models follow the view lifecycle. binding exists only from onCreateView to
 * onDestroyView, and the methods that use it with !! need that window.
 */
package app.browse.list

import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.ImpressionContextType as ContextType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.ImpressionHelper
import app.browse.item.BrowseItemDelegate
import base.BaseFragment
import callbacks.ItemClickHandler
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.databinding.BrowseListBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util2.observeEvent
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.GenericItem
import listeners.ClickListenerWrapper
import vc.ButtonAction
import ui.RefreshTimer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BrowseListFragment : BaseFragment(4) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var impressionHelper: ImpressionHelper

    /**
     * Created only when resetList finds no scroll listener, so Crashlytics is not touched on the
     * normal path.
     */
    private val tracerHolder: Lazy<FirebaseCrashlytics> = lazy { FirebaseCrashlytics.getInstance() }

    private val browseViewModel by activityViewModels<BrowseViewModel>()
    private val filtersViewModel by activityViewModels<FiltersViewModel>()

    private var pageNumber = 1

    private var scrollListener: ScrollListener? = null
    /**
     * Lazy, but onDetach reads value, which builds the timer at that point if nothing did before.
     */
    private val refreshTimerHolder: Lazy<RefreshTimer> = lazy { RefreshTimer(this) }
    private val contextType: ContextType = ContextType.LIST

    private var shouldRefresh = true
    /**
     * Lives as long as the fragment, not the view, so it keeps its adapters and items when the
     * view is recreated.
     */
    private val concatAdapter: FastItemAdapter<GenericItem> = FastItemAdapter()
    private lateinit var footerAdapter: ItemAdapter<GenericItem>

    private val refreshIntervalMillis = TimeUnit.SECONDS.toMillis(60)
    private var lastRefreshTime = System.currentTimeMillis()

    private var layoutManager: LinearLayoutManager? = null

    var binding: BrowseListBinding? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The @Inject field, from the app's object graph.
        impressionHelper = com.app.tgtg.MainApplication.component(context).impressionHelper.get() as ImpressionHelper
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (binding!!.rvListItems.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        val stateObserver = ListObserver(this, 0)
        val conversionGroupsObserver = ListObserver(this, 1)
        browseViewModel.let { viewModel ->
            viewModel.state.observe(viewLifecycleOwner, stateObserver)
            viewModel.conversionGroups.observe(viewLifecycleOwner, conversionGroupsObserver)

            viewModel.resetListEvent.observeEvent(viewLifecycleOwner) {
                resetList()
            }
            viewModel.showErrorEvent.observeEvent(viewLifecycleOwner) {
                showError(this, it)
            }
        }
        // A filter applied after this page started (the search box, the sold-out switch, the
        // filters sheet) makes the list start again with it.
        var appliedSeen = filtersViewModel.appliedCount.value
        // LiveData hands its current value to a new observer first. Comparing with the count read
        // just above skips that replay, so only a later apply resets the list. Example: a count of
        // 2 at setup delivers 2 and nothing happens; a later 3 resets the list.
        filtersViewModel.appliedCount.observe(viewLifecycleOwner) { count ->
            if (count != appliedSeen) {
                appliedSeen = count
                resetList()
            }
        }

        layoutManager = LinearLayoutManager(requireContext())

        binding!!.rvListItems.layoutManager = layoutManager
        // The footer is added only once per fragment because concatAdapter outlives the view.
        // setHasStableIds must also come before the adapter is attached below, since RecyclerView
        // rejects that change while observers are registered.
        if (!::footerAdapter.isInitialized) {
            val itemAdapter = ItemAdapter.items<GenericItem>()
            footerAdapter = itemAdapter
            concatAdapter.addAdapter(1, itemAdapter)
            concatAdapter.setHasStableIds(true)
        }
        // A new listener per view, given the footer adapter; resetList needs it, so it must exist
        // before the reset at the end of this method.
        scrollListener = ScrollListener(this, footerAdapter, 0)

        binding!!.swipeRefreshLayout.setOnRefreshListener {
            resetList()
        }

        concatAdapter.onClickListener = ClickListenerWrapper(ItemClickHandler(3, this))
        binding!!.rvListItems.addOnScrollListener(scrollListener!!)

        binding!!.rvListItems.apply {
            layoutManager = this@BrowseListFragment.layoutManager
            adapter = concatAdapter
        }
        resetList()
    }

    /**
     * Maps each row to its item, or to null when the row is not a BrowseItemDelegate, so the list
     * is as long as the adapter and indexes match positions.
     */
    private fun updateImpressions() {
        val items = concatAdapter.adapterItems
            .map { (it as? BrowseItemDelegate)?.item }
        val layoutManager = binding!!.rvListItems.layoutManager as LinearLayoutManager
        impressionHelper.trackImpressions(items, null, layoutManager, contextType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BrowseListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /**
     * Clearing the adapter lets the old RecyclerView let go of concatAdapter, which stays on the
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.rvListItems?.adapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        val timer = refreshTimerHolder
        if (timer.value.showing) {
            timer.value.hide()
        }
    }

    /**
     * The displayed set is cleared so visible rows are counted again. With no visible row
     * (position -1), only shouldRefresh is set.
     */
    override fun onResume() {
        browseViewModel.displayTracker.displayedItems.clear()

        (binding!!.rvListItems.layoutManager as LinearLayoutManager).apply {
            val firstVisiblePosition = this.findFirstVisibleItemPosition()
            if (firstVisiblePosition > -1) {
                updateImpressions()
            } else {
                shouldRefresh = true
            }
        }

        super.onResume()
        trackFilterState()
        if (browseViewModel.shouldResetList) {
            resetList()
            browseViewModel.shouldResetList = false
        }
    }

    private fun showError(fragment: BrowseListFragment, action: ButtonAction) {
        fragment.binding!!.errorView.show(action)
        fragment.binding!!.rvListItems.visibility = View.GONE
    }

    /** Reloads the list from its first page (the browse tab's refresh). */
    fun refreshList() = resetList()

    /** The filter is changing: the list shows it is loading; it starts again once the filter is applied. */
    fun onFilterChanged() {
        // Only shows the spinner; the reset itself comes from the appliedCount observer.
        binding?.swipeRefreshLayout?.isRefreshing = true
    }

    /**
     * The steps run in order: scroll up, empty the footer and the rows, zero the listener's
     * counters and mark it loading, so scrolling does not request more while page 1 loads. This
     * reads footerAdapter, so it must not run before onActivityCreated. Without a scroll listener
     * it only logs.
     */
    private fun resetList() {
        binding?.rvListItems?.scrollToPosition(DEFAULT_INDEX)
        footerAdapter.clear()
        concatAdapter.clear()

        // paging restarts from the first page
        scrollListener?.let { scrollListener ->
            scrollListener.previousTotal = DEFAULT_INDEX
            scrollListener.isLoading = true
            scrollListener.currentPage = pageNumber
            scrollListener.onLoadMore(pageNumber)
        } ?: tracerHolder.value.log("Orderlist onScrollListener was null")
    }

    private fun trackFilterState() {
        val filter = filtersViewModel.filterHolder.filter
        val viewModel = browseViewModel

        // Sends SCREEN_LIST with five filter properties: search, time filter set, categories, hide
        // sold out and diet types.
        viewModel.trackEvent(
            AnalyticsEvent.SCREEN_LIST,
            mapOf(
                AnalyticsKey.HAS_SEARCH to filter.hasSearch(),
                AnalyticsKey.HAS_TIME_FILTER to filter.timeFilter.isSet(),
                AnalyticsKey.SELECTED_CATEGORY to filter.categories,
                AnalyticsKey.HIDE_SOLD_OUT to filter.hideSoldOut,
                AnalyticsKey.SELECTED_DIET_TYPE to filter.dietTypes
            )
        )
    }
}
