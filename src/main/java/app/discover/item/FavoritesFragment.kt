/*
 * Shows the user's favourite items as a paged list, backed by a view model shared with the host
 * activity that holds the paging state (page, reachedEnd, loading). resetFavorites clears the list
 * and loads page 0, the pagination listener requests later pages on scroll, and loadPage runs
 * loadFavoritesPage on the IO dispatcher. Results return through the view model's LiveData, whose
 * observers append rows and switch between list, empty state and error view. The binding exists
 * only between onCreateView and onDestroyView.
 */
package app.discover.item

import base.BaseFragment as LayoutListener
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.Item
import app.animation.DateUtils2
import app.animation.ImpressionHelper
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination as NavigationDestination
import app.databinding.FavoritesBinding
import app.discover.list.EntryType
import app.discover.list.ItemListEntry
import app.errors.ErrorState
import app.util2.observeEvent
import app.util2.onClick
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import analytics.ImpressionContextType as ContextType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesFragment : LayoutListener(), ItemChangedCallback {

    /**
     * Null outside the view's lifetime, and binding throws if read then, so methods that can run
     * after onDestroyView (showError, showEmptyState, updateReferralCard) check _binding instead.
     */
    private var _binding: FavoritesBinding? = null
    private val binding: FavoritesBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so the paging state outlives this fragment's view.
     */
    private val viewModel: FragmentFavoritesViewModel by activityViewModels()
    private val hostActivity by lazy { requireActivity() as MainActivity }
    private val adapter = ItemListAdapter(this, ArrayList())
    private val listType = ContextType.FAVORITE_LIST
    /**
     * Set in onViewCreated with the page size and layout manager; it calls loadPage with the page
     * number to fetch.
     */
    private lateinit var paginationListener: FavoritesPaginationListener
    var loadMoreEnabled = true
    private var lottieAnimation: LottieAnimationView? = null
    /**
     * Disposes the margin subscription; run and cleared in onDestroyView so each view instance
     * drops its own subscription.
     */
    private var marginDisposal: (() -> Unit)? = null

    /**
     * True once the screen event is sent; onPause resets it, so the next content or empty state
     * after a pause sends the event again.
     */
    private var screenTracked = false
    /**
     * Copied from the activity in onViewCreated and cleared after the first screen event, so only
     * that event carries the widget source.
     */
    private var openedFromWidget = false
    @Inject lateinit var impressionHelper: ImpressionHelper

    override val screenName: NavigationDestination
        get() = NavigationDestination.FAVORITES

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The @Inject field, from the app's object graph.
        impressionHelper = com.app.tgtg.MainApplication.component(context).impressionHelper.get() as ImpressionHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the binding and the margin subscription, so a recreated view starts with a fresh
     * binding and a single subscription.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        marginDisposal?.invoke()
        marginDisposal = null
    }

    override fun onPause() {
        super.onPause()
        screenTracked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the list's scroll state under the key that onViewStateRestored reads; writes null
        // when the view is gone.
        outState.putParcelable("bundle_fav_recycler_layout", _binding?.favoritesRv?.layoutManager?.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.favoritesRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.favoritesRv.layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        val pageSize = viewModel.pageSize
        paginationListener = FavoritesPaginationListener(this, pageSize, binding.favoritesRv.layoutManager!!) {
            loadPage(it)
        }
        binding.favoritesRv.addOnScrollListener(paginationListener)
        binding.favoritesRv.setHasFixedSize(true)
        binding.favoritesRv.adapter = adapter

        val activity = requireActivity()
        if (activity is MainActivity) {
            // The widget flag is read once and cleared on the activity, so a later view of this
            // screen is not attributed to the widget.
            openedFromWidget = activity.isFromWidget
            activity.isFromWidget = false
        }

        with(viewModel) {
            // Appends each page and notifies only the new range, computed after addAll: with 10
            // rows and 5 new entries, size is 15 and rows 10 to 14 are inserted. A still-empty
            // list shows the empty state.
            mutableFavorites.observeEvent(viewLifecycleOwner) { entries ->
                adapter.items?.apply {
                    addAll(entries)
                    adapter.notifyItemRangeInserted(size - entries.size, entries.size)
                }
                if (binding.swipeRefresh.isRefreshing)
                    binding.swipeRefresh.isRefreshing = false
                if (adapter.items.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    showContent()
                    trackImpressions()
                    trackScreenView(false)
                }
            }
            mutableLoading.observe(viewLifecycleOwner) {
                with(adapter) {
                    if (it) addLoadingView()
                    else removeLoadingView()
                }
            }
            mutableError.observeEvent(viewLifecycleOwner) {
                showError(it)
            }
            mutableHasItemsForSale.observe(viewLifecycleOwner) {
                (requireActivity() as? FavoritesForSaleListener)?.updateFavoritesIcon(it)
            }
            mutableTitle.observe(viewLifecycleOwner) {
                binding.tvTitle.text = it
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            resetFavorites()
        }

        // Every new view reloads from the first page, since resetFavorites clears any rows the
        // adapter still held.
        resetFavorites()

        val heartAnimation = binding.emptyState.heartAnimation
        lottieAnimation = heartAnimation
        heartAnimation?.let { animationView ->
            LottieCompositionFactory.fromAsset(context, "favourite_heart_card.json")
                .addListener { composition ->
                    animationView.setComposition(composition)
                }
        }

        // The subscription is held by the activity's disposables and disposed when this view is destroyed.
        val disposable =
            (activity as MainActivity).marginEmitter.subscribe { activity.onFragmentMarginChanged(this, it) }
        activity.addDisposable(disposable)
        marginDisposal = { disposable.dispose() }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val layoutState = savedInstanceState.getParcelable<Parcelable>("bundle_fav_recycler_layout")
            binding.favoritesRv.layoutManager?.onRestoreInstanceState(layoutState)
        }
    }

    fun trackImpressions() {
        // Only ItemListEntry rows are reported, so loading and other entry types are skipped; with
        // no item list nothing is tracked.
        val entries = adapter.items ?: return
        val items = entries.filterIsInstance<ItemListEntry>().map { it.item as Item }
        impressionHelper.track(
            items = items,
            itemSource = null,
            layoutManager = binding.favoritesRv.layoutManager as LinearLayoutManager,
            contextType = listType,
        ) { item: Item ->
            com.app.tgtg.activities.main.fragments.home.fragments.discover.twobuckets.ActionCallback.Action.ITEM_IMPRESSION
        }
    }

    fun showError(errorState: ErrorState) {
        // The loading flag is cleared even when the view is gone; the views are only touched while
        // a binding exists.
        viewModel.loading = false
        _binding?.apply {
            swipeRefresh.isRefreshing = false
            tvTitle.visibility = View.GONE
            favoritesRv.visibility = View.GONE
            emptyState.emptyFavoriteContent.visibility = View.GONE
            errorView.run {
                visibility = View.VISIBLE
                showErrorState(errorState)
            }
            updateReferralCard(false)
        }
    }

    fun loadPage(page: Int) {
        // Sets loading first and clears it again when nothing is requested; the page argument is
        // what gets fetched, while model.page only gates the request.
        viewModel.loading = true
        val model = viewModel
        // loadFavoritesPage sets reachedEnd once a page returns fewer than pageSize items or page
        // passes maxPage. After page 0, that stops further requests.
        if (model.page > 0 && model.reachedEnd) {
            model.loading = false
        } else {
            adapter.addLoadingView()
            model.mutableLoading.postValue(true)
            // Runs in the view model's scope on IO, so the request continues past the view's
            // destruction; results arrive only through LiveData.
            model.viewModelScope.launch(Dispatchers.IO) {
                loadFavoritesPage(model, page)
            }
        }
    }

    fun resetFavorites() {
        binding.favoritesRv.scrollToPosition(0)
        adapter.items!!.clear()
        adapter.notifyDataSetChanged()
        viewModel.page = 0
        viewModel.reachedEnd = false
        viewModel.loading = false
        // page always ends at 1 and page 0 is requested: with maxPage 5, loadPage(0) fetches. With
        // a negative maxPage reachedEnd is set, so loadPage(0) sees page 1 and reachedEnd and only
        // clears loading.
        if (viewModel.page <= viewModel.maxPage)
            viewModel.page += 1
        else {
            viewModel.reachedEnd = true
            viewModel.page += 1
        }
        loadPage(page = viewModel.page.minus(1))
    }

    fun showContent() {
        binding.errorView.visibility = View.GONE
        binding.favoritesRv.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        updateReferralCard(true)
    }

    fun removeItem(item: Item) {
        adapter.apply {
            // Removes every row whose item has the same id; rows without an Item never match.
            itemList?.removeAll { (it.item as? Item)?.information?.itemId == item.information.itemId }
            notifyDataSetChanged()
            // ITEM_EXTRA_1 rows do not count as content: with one item and one such row, removing
            // the item leaves 0 and shows the empty state. A null list also counts as 0.
            if ((itemList?.filterNot { it.type == EntryType.ITEM_EXTRA_1 }?.size ?: 0) == 0) {
                showEmptyState()
                if (requireActivity() is FavoritesForSaleListener) {
                    (requireActivity() as FavoritesForSaleListener).updateFavoritesIcon(false)
                }
            }
        }
    }

    /**
     * Shows the card only when a view exists, the user has a referral with unused coupons and
     * isVisible is true; otherwise it is hidden.
     */
    fun updateReferralCard(isVisible: Boolean = true) {
        if (_binding == null) return
        val mobileUserReferral = viewModel.userRepository.getUser().mobileUserReferral
        if (mobileUserReferral == null) {
            binding.cvUserReferral.visibility = View.GONE
            return
        }
        if (mobileUserReferral.userReferralUnusedCoupons > 0 && isVisible) {
            binding.cvUserReferral.visibility = View.VISIBLE
            // days and hours both count down to the same share-by date; the header prefers days,
            // then hours.
            val days = DateUtils2.daysUntil(
                DateUtils2.parseDate(viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc),
                true
            ).toInt()
            val hours = DateUtils2.hoursUntil(
                DateUtils2.parseDate(viewModel.userRepository.getUser().mobileUserReferral?.userReferralShareByDateUtc)
            ).toInt()

            val referralCard = binding.cvUserReferral
            // Example: 3 days uses the plural days text, 1 day the singular; 0 days and 5 hours
            // the plural hours text, 1 hour the singular. Otherwise the title is empty.
            referralCard.binding.titleView.text = when {
                days > 1 -> {
                    UserReferralCardView.buildHighlightedText(
                        days,
                        R.string.user_referral_discover_favorites_card_header_days,
                        referralCard
                    )
                }

                days == 1 -> {
                    UserReferralCardView.buildHighlightedText(
                        days,
                        R.string.user_referral_discover_favorites_card_header_day,
                        referralCard
                    )
                }

                hours > 1 -> {
                    UserReferralCardView.buildHighlightedText(
                        hours,
                        R.string.user_referral_discover_favorites_card_header_hours,
                        referralCard
                    )
                }

                hours == 1 -> {
                    UserReferralCardView.buildHighlightedText(
                        hours,
                        R.string.user_referral_discover_favorites_card_header_hour,
                        referralCard
                    )
                }

                else -> SpannableStringBuilder()
            }

            referralCard.onClick {
                referralCard.onCloseClick()
            }
        } else {
            binding.cvUserReferral.visibility = View.GONE
        }
    }

    /**
     * Hides title, list, error view and referral card, then fades the empty content in from alpha
     * 0 over 500 ms and plays the heart animation if it has loaded.
     */
    fun showEmptyState() {
        _binding?.apply {
            tvTitle.visibility = View.GONE
            favoritesRv.visibility = View.GONE
            errorView.visibility = View.GONE
            updateReferralCard(isVisible = false)
            emptyState.emptyFavoriteContent.run {
                visibility = View.VISIBLE
                alpha = 0f
                visibility = View.VISIBLE

                animate()
                    .alpha(1f)
                    .setDuration(500)
                    .withEndAction {
                        lottieAnimation?.playAnimation()
                    }
                    .start()
            }

            emptyState.gotoDiscoverBtn.onClick {
                (requireActivity() as? MainActivity)?.navigateToDiscover()
            }
        }

        trackScreenView(true)
    }

    /**
     * Sends at most one screen event until onPause resets screenTracked: if content shows first,
     * the event has IS_EMPTY false, and a later empty state in the same visit sends nothing.
     */
    fun trackScreenView(isEmpty: Boolean) {
        if (!screenTracked) {
            val params = hashMapOf<AnalyticsKey, Any>().apply {
                put(AnalyticsKey.IS_EMPTY, isEmpty)
                if (openedFromWidget) {
                    put(AnalyticsKey.SOURCE, "Widget")
                }
            }
            viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_FAVORITES, params)
            screenTracked = true
            openedFromWidget = false
        }
    }

    @JvmName("favoritesViewModel")
    fun getViewModel(): FragmentFavoritesViewModel = viewModel

    /** Reloads the favourites from the first page (the home screen's name for [resetFavorites]). */
    fun refresh() = resetFavorites()

    /** Forgets the paging state, so the next load starts again from the first page. */
    fun reset() {
        viewModel.page = 0
        viewModel.reachedEnd = false
        viewModel.loading = false
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
