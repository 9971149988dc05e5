/*
 * Shows a store preview in a bottom sheet: a header with logo, name, branch and distance, and a
 * list of the store's items. onViewCreated first sets the sheet's peek height to zero, wires the
 * close button, the about button and the list adapter, and registers observers on the view model's
 * storeInfo and error. Only then does it launch the store request, which writes its outcome into
 * the view model's mutable result and error holders. When store info arrives the sheet opens
 * half-expanded; an error shows a dialog and closes the sheet.
 */
package store.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.checkout.ui.BaseBottomSheetFragment
import app.databinding.StorePreviewSheetBinding
import extensions.ViewClickBinder
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StorePreviewViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pricing.PriceFormatter
import kotlinx.coroutines.launch
import navigation.ContentNavigator

class StorePreviewBottomSheetFragment: BaseBottomSheetFragment(4) {

    private val viewModel: StorePreviewViewModel by viewModels()
    private lateinit var adapter: StorePreviewItemAdapter
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below rely on being called
     * only while the view exists.
     */
    private var binding: StorePreviewSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StorePreviewSheetBinding.bind(inflater.inflate(R.layout.store_preview_bottom_sheet_fragment, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet =
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it)
            }
        // Zero peek height keeps the sheet out of sight until the storeInfo observer sets an
        // automatic peek height and half-expands it.
        bottomSheet?.peekHeight = 0

        // The adapter gets the activity for navigation and text lookups, plus the source string it
        // passes on when a row opens a product.
        adapter = StorePreviewItemAdapter(requireActivity(), viewModel.itemAnalyticsSource)

        binding!!.let {
            ViewClickBinder.setSafeOnClickListener(it.imClose) { dismiss() }
            ViewClickBinder.setSafeOnClickListener(it.storePreviewAbout) {
                // Tapping about does nothing until storeInfo holds a value.
                viewModel.storeInfo.value?.let { information ->
                    ContentNavigator.navigateToStore(
                        requireActivity(),
                        storeInfo = information,
                        analyticsSource = viewModel.analyticsSource,
                        categoryId = viewModel.selectedCategoryId
                    )
                    // Applied right after starting the store screen so it slides in from the
                    // right.
                    requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                }
            }
            it.rvItemList.adapter = adapter
            it.rvItemList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }

        // Runs on every storeInfo change; a null value leaves the sheet as it was.
        viewModel.storeInfo.observe(viewLifecycleOwner) {info ->
            if (info != null) {
                val logoPicture = info.logoPicture.currentUrl
                binding!!.let {
                    // The logo view is reset before the new URL is loaded into it.
                    AppUtils.resetImage(it.ivStoreLogo)
                    AppUtils.fusionLoadImage(logoPicture, it.ivStoreLogo)

                    // Name
                    if (AppUtils.isNullOrEmpty(info.storeName)) {
                        it.storeName.visibility = View.GONE
                    } else {
                        it.storeName.text = info.storeName
                        it.storeName.visibility = View.VISIBLE
                    }

                    // Branch
                    if (AppUtils.isNullOrEmpty(info.branch)) {
                        it.branchName.visibility = View.GONE
                    } else {
                        it.branchName.text = info.branch
                        it.branchName.visibility = View.VISIBLE
                    }

                    // Distance
                    it.distance.text = PriceFormatter.formatDistance(info.distance)


                    // The list is copied first, since refreshItemList removes unavailable items
                    // from the list it receives.
                    adapter.refreshItemList(ArrayList(info.items as ArrayList<Item>))

                    // The behavior is looked up again here because this runs later, when data has
                    // arrived.
                    val bottomSheet =
                        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
                            BottomSheetBehavior.from(it)
                        }
                    bottomSheet?.let { behavior ->
                        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                        // Layout is requested so the new automatic peek height takes effect.
                        it.storePreviewBottomSheet.requestLayout()
                        // Half-expanded height is a fraction of the parent, so a 2000 px tall
                        // parent gives a sheet 1400 px tall.
                        behavior.halfExpandedRatio = 0.7f
                        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

                    }
                }
            }
        }

        // Expects a non-null throwable; any posted error closes the sheet after showing the
        // dialog.
        viewModel.error.observe(viewLifecycleOwner) { throwable ->
            AppUtils.showErrorDialog(requireContext(), throwable!!)
            dismiss()
        }

        // Load the store for the current user at the current location
        viewModel.viewModelScope.launch {
            // Without a store id or user id no request is sent and neither result nor error is
            // posted.
            val storeId = viewModel.storeId ?: return@launch
            val userId = viewModel.userRepository.getUser().userId ?: return@launch

            val result = viewModel.storeRepository.sendStoreRequest(userId, storeId, viewModel.loadLatLngInfo())
            result.onSuccess {
                viewModel.mutableResult.value = it
            }

            // On failure the result is cleared before the error is posted.
            result.exceptionOrNull()?.let {
                viewModel.mutableResult.value = null
                viewModel.mutableError.value = it
            }
        }
        // Logged once per view creation, right after the load starts, without waiting for it to
        // finish.
        val analyticsEvent = AnalyticsEvent.SCREEN_STORE_PREVIEW
        viewModel.trackingService.logEvent(analyticsEvent)
    }
}
