/*
 * Shows the search results list. It builds its view binding by hand and connects a
 * FastItemAdapter, with a footer adapter and a pagination scroll listener, to a RecyclerView. The
 * list is filled from LiveData exposed by BrowseViewModel, and the sort label comes from the
 * FiltersViewModel's filter state. resetList restarts the list from page one; it is called at the
 * end of view setup and also by SearchAction. The binding exists only between onCreateView and
 * onDestroyView, so every helper that reads it must run in that window.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.createViewModelLazy
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.GenericErrorView
import app.animation.ImpressionHelper
import app.checkout.ui.ViewModelFactory
import com.mikepenz.fastadapter.GenericItem
import androidx.viewbinding.ViewBindings
import q1.StoreDescriptionBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import app.browse.item.SearchResultItem
import kotlin.jvm.internal.Ref
import app.browse.list.FragmentLambda
import app.browse.list.PaginationHelper
import com.mikepenz.fastadapter.adapters.ItemAdapter
import vc.ButtonAction as ErrorState
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import extensions.ViewClickBinder
import base.BaseFragment
import kotlinx.coroutines.Dispatchers
import analytics.ImpressionContextType as ListType
import com.mikepenz.fastadapter.utils.DefaultItemList
import kotlin.coroutines.CoroutineContext

class SearchFragment : BaseFragment(5), CoroutineScope {

    val browseViewModelProp = createViewModelLazy(BrowseViewModel::class, FragmentLambda(this, 7), ViewModelFactory(this, 16), FragmentLambda(this, 8))
    val filtersViewModelProp = createViewModelLazy(FiltersViewModel::class, FragmentLambda(this, 9), ViewModelFactory(this, 17), FragmentLambda(this, 10))

    val browseViewModel: BrowseViewModel
        get() = browseViewModelProp.value as BrowseViewModel

    val filtersViewModel: FiltersViewModel
        get() = filtersViewModelProp.value as FiltersViewModel

    var _binding: StoreDescriptionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    lateinit var impressionHelper: ImpressionHelper

    var layoutManager: LinearLayoutManager? = null
    var endlessScrollListener: PaginationHelper? = null
    lateinit var footerAdapter: ItemAdapter<GenericItem>

    /**
     * A fragment field, not a view field, so it and its items outlive onDestroyView; only the
     * RecyclerView's link to it is dropped there.
     */
    val adapter = FastItemAdapter<GenericItem>()

    var isFirstLoad = true
    val listType = ListType.SEARCH_LIST
    var page = 1
    /**
     * Built on first access through SearchAction kind 4, which calls requireContext, so the first
     * read must happen while the fragment is attached.
     */
    val loadingPopup: Lazy<Any> = lazy(SearchAction(this, 4))
    var bottomPadding = 0
    val job = Job()

    companion object {
        // Reports impressions for the search result items shown in the list.
        @JvmStatic
        fun trackImpressions(fragment: SearchFragment) {
            val helper = fragment.impressionHelper
            // Rows that are not search results map to null instead of being dropped, so the list
            // keeps the same size and order as the item adapter.
            val items = (fragment.adapter.itemAdapter.itemList as DefaultItemList<*>).items
            val list = (items as Iterable<*>).map { (it as? SearchResultItem)?.item }
            val binding = fragment.binding
            val layoutManager = binding.rvListItems.layoutManager as LinearLayoutManager
            helper.trackImpressions(list, null, layoutManager, fragment.listType, null, 0, SearchCallback(fragment, 0))
        }

        @JvmStatic
        fun showError(fragment: SearchFragment, error: ErrorState) {
            val binding = fragment.binding
            binding.errorView.show(error)
            binding.rvListItems.visibility = View.GONE
            binding.topBar.visibility = View.GONE
        }
    }

    /**
     * Restarts the list from the top. It scrolls to position 0 and refreshes the sort label from
     * the current filter state. It then rewinds the pagination helper and asks it to load page 1,
     * and finally empties the footer. It needs a live binding and an initialised footerAdapter,
     * which is why onViewCreated calls it last.
     */
    fun resetList() {
        binding.rvListItems.scrollToPosition(0)
        binding.tvSortType.text = getString(filtersViewModel.filterRepository.filterState.sortOption.titleRes)

        // If no pagination listener exists yet, the counters are not rewound and no page is
        // requested.
        endlessScrollListener?.apply {
            previousTotal = 0
            loading = true
            currentPage = 1
            onLoadMore(1)
        }

        footerAdapter.clear()
        adapter.notifyAdapterDataSetChanged()
    }

    /**
     * Coroutines launched from this fragment run on the IO dispatcher under job, so cancelling job
     * cancels all of them together.
     */
    override val coroutineContext: CoroutineContext get() {
        return job.plus(Dispatchers.IO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // id tracks the view currently being looked up, so a failed lookup names the first missing
        // view in the exception; for example, if chevron is found but errorView is not, the
        // message names R.id.errorView.
        var id = R.id.chevron
        val chevron = ViewBindings.findChildViewById(view, R.id.chevron) as ImageView?
        if (chevron != null) {
            id = R.id.errorView
            val errorView = ViewBindings.findChildViewById(view, R.id.errorView) as GenericErrorView?
            if (errorView != null) {
                id = R.id.mainPanel
                val mainPanel = ViewBindings.findChildViewById(view, R.id.mainPanel) as RelativeLayout?
                if (mainPanel != null) {
                    id = R.id.rvListItems
                    val rvListItems = ViewBindings.findChildViewById(view, R.id.rvListItems) as RecyclerView?
                    if (rvListItems != null) {
                        id = R.id.sortBox
                        val sortBox = ViewBindings.findChildViewById(view, R.id.sortBox) as LinearLayout?
                        if (sortBox != null) {
                            id = R.id.topBar
                            val topBar = ViewBindings.findChildViewById(view, R.id.topBar) as ConstraintLayout?
                            if (topBar != null) {
                                id = R.id.tvSortType
                                val tvSortType = ViewBindings.findChildViewById(view, R.id.tvSortType) as TextView?
                                if (tvSortType != null) {
                                    id = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                                    if (tvTitle != null) {
                                        // All eight children were found, so the binding is built
                                        // and stored; the inflated root must be a ConstraintLayout
                                        // or the cast throws.
                                        val newBinding = StoreDescriptionBinding(
                                            view as ConstraintLayout,
                                            chevron,
                                            errorView,
                                            mainPanel,
                                            rvListItems,
                                            sortBox,
                                            topBar,
                                            tvSortType,
                                            tvTitle,
                                            3
                                        )
                                        _binding = newBinding
                                        return newBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView and its item views be released while the
        // adapter itself stays on the fragment.
        binding.rvListItems.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting a listener, even null, marks the panel clickable, so taps on it are consumed
        // instead of reaching views behind it.
        binding.mainPanel.setOnClickListener(null)
        binding.sortBox.setOnClickListener(SortBoxClickListener(this))

        val activity = activity
        // The height of the bottom navigation becomes the list's bottom padding; the host activity
        // must be MainActivity or this cast throws.
        bottomPadding = (activity as MainActivity).getBottomNavHeight(true)

        val viewModel = browseViewModel
        // ref is shared: the loading-state observer writes the latest value into it, and
        // SearchResultsObserver receives it together with this fragment.
        val ref = Ref.BooleanRef()
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again on the next onViewCreated.
        viewModel.loadingState.value.observe(viewLifecycleOwner, n4.FunctionObserver(12) { ref.element = it as Boolean })
        viewModel.searchItems.value.observe(viewLifecycleOwner, n4.FunctionObserver(12, SearchResultsObserver(ref, this)))
        viewModel.searchError.value.observe(viewLifecycleOwner, n4.FunctionObserver(12, SearchCallback(this, 1)))
        viewModel.emptyState.observe(viewLifecycleOwner, n4.FunctionObserver(12, SearchCallback(this, 2)))
        ViewClickBinder.observe(viewModel.refreshEvent, viewLifecycleOwner, SearchCallback(this, 3))
        ViewClickBinder.observe(viewModel.navigationEvent, viewLifecycleOwner, SearchCallback(this, 4))

        // This guard stops the footer from being added to the adapter a second time when the view
        // is recreated for the same fragment instance.
        if (!this::footerAdapter.isInitialized) {
            val footer = ItemAdapter<GenericItem>()
            this.footerAdapter = footer
            adapter.addAdapter(1, footer)
        }
        adapter.setHasStableIds(true)

        // A new pagination helper is made for each view and tied to footerAdapter; it is attached
        // as a scroll listener below and rewound by resetList.
        endlessScrollListener = PaginationHelper(this, footerAdapter, 1)
        adapter.onClickListener = pc.AdapterClickListener(f1.ItemClickLambda(4, this))

        layoutManager = object : LinearLayoutManager(context) {}

        binding.rvListItems.let {
            it.layoutManager = layoutManager
            it.adapter = adapter

            (it.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            it.setPadding(0, 0, 0, bottomPadding)

            endlessScrollListener?.let { listener ->
                it.addOnScrollListener(listener)
            }
        }

        // Called last because it needs the binding, footerAdapter and endlessScrollListener set up
        // above; through the listener it also requests page 1.
        resetList()
    }
}
