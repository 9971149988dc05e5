/*
 * Shows a bottom sheet for editing browse filters (collection days, a collection time range, food
 * types and dietary preferences) against the activity-scoped FiltersViewModel's
 * filterState.updatedFilter. Each option button toggles that shared filter in place and pushes it
 * through a LiveData, whose observer redraws the button states. After each toggle, BrowseViewModel
 * is asked for a result count, and its totalResults relabels the apply button. The binding is set
 * in onCreateView and read with !! everywhere else, so the helpers only work while the view
 * exists.
 */
package app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import app.checkout.ui.BaseBottomSheetFragment
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.RangeSlider
import app.databinding.FilterScreenBinding
import filtermodel.BrowseFilter
import filtermodel.CollectionDay
import filtermodel.CollectionTime
import filtermodel.DietaryPref
import filtermodel.FoodType
import app.util.AppUtils

class FiltersBottomSheetFragment : BaseBottomSheetFragment(2) {

    /**
     * Scoped to the activity, so the same filter state is shared with the browse screen and
     * outlives this sheet.
     */
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    private val browseViewModel: BrowseViewModel by activityViewModels()

    /**
     * Read from arguments at the end of onViewCreated and sent with the screen analytics event in
     * onResume, which runs later.
     */
    private var source: String? = null
    /**
     * Assigned in onCreateView; every other member dereferences it with !!, so calling them before
     * the view is created throws.
     */
    private var binding: FilterScreenBinding? = null

    /**
     * An empty count gives the plain label; otherwise a count such as "12" is inserted into the
     * count-label format string.
     */
    private fun setShowResultsText(resultCount: String) {
        val calculatedString = if (resultCount.isEmpty()) {
            getString(R.string.Filters_show_results_button)
        } else {
            String.format(
                getString(R.string.Filters_show_results_count_button),
                resultCount
            )
        }

        binding!!.applyButton.text = calculatedString
    }

    /**
     * Runs once during setup and again on every collectionDaysChanged emission, so each button
     * mirrors whether its day is in the set.
     */
    private fun updateCollectionDayOptions(selectedFilters: BrowseFilter) {
        binding!!.filterButtonOne.setSelectedState(selectedFilters.collectionDays.contains(CollectionDay.TODAY))
        binding!!.filterButtonTwo.setSelectedState(selectedFilters.collectionDays.contains(CollectionDay.TOMORROW))
    }

    private fun updateDietaryPrefOptions(selectedFilters: BrowseFilter) {
        binding!!.filterButtonFour.setSelectedState(selectedFilters.dietaryPrefs.contains(DietaryPref.VEGETARIAN))
        binding!!.filterButtonThree.setSelectedState(selectedFilters.dietaryPrefs.contains(DietaryPref.VEGAN))
    }

    /**
     * The numbered button names do not follow the enum order: seven is MEAL, five BAKED_GOODS, six
     * GROCERIES, eight OTHER.
     */
    private fun updateFoodTypeOptions(selectedFilters: BrowseFilter) {
        binding!!.filterButtonSeven.setSelectedState(selectedFilters.foodTypes.contains(FoodType.MEAL))
        binding!!.filterButtonFive.setSelectedState(selectedFilters.foodTypes.contains(FoodType.BAKED_GOODS))
        binding!!.filterButtonSix.setSelectedState(selectedFilters.foodTypes.contains(FoodType.GROCERIES))
        binding!!.filterButtonEight.setSelectedState(selectedFilters.foodTypes.contains(FoodType.OTHER))
    }

    /**
     * Flips membership of the day in the shared updatedFilter's mutable set. For example, clicking
     * TODAY while it is selected removes it, and the observer then deselects filterButtonOne.
     */
    private fun toggleCollectionDay(day: CollectionDay) {
        val existingSelectedCollectionDays = this.filtersViewModel.filterState.updatedFilter

        if (existingSelectedCollectionDays.collectionDays.contains(day)) {
            existingSelectedCollectionDays.collectionDays.remove(day)
        } else {
            existingSelectedCollectionDays.collectionDays.add(day)
        }

        // setValue on the same object still notifies observers. It must run on the main thread,
        // which a click listener does.
        filtersViewModel.collectionDaysChanged.setValue(existingSelectedCollectionDays)

        refreshBrowse()
    }

    private fun toggleDietaryPref(dietaryPref: DietaryPref) {
        val existingSelectedDietaryPrefs = this.filtersViewModel.filterState.updatedFilter

        if (existingSelectedDietaryPrefs.dietaryPrefs.contains(dietaryPref)) {
            existingSelectedDietaryPrefs.dietaryPrefs.remove(dietaryPref)
        } else {
            existingSelectedDietaryPrefs.dietaryPrefs.add(dietaryPref)
        }

        filtersViewModel.dietaryPrefsChanged.setValue(existingSelectedDietaryPrefs)

        refreshBrowse()
    }

    private fun toggleFoodType(foodType: FoodType) {
        val existingSelectedFoodType = filtersViewModel.filterState.updatedFilter

        if (existingSelectedFoodType.foodTypes.contains(foodType)) {
            existingSelectedFoodType.foodTypes.remove(foodType)
        } else {
            existingSelectedFoodType.foodTypes.add(foodType)
        }

        this.filtersViewModel.foodTypeChanged.setValue(existingSelectedFoodType)

        refreshBrowse()
    }

    /**
     * Without a network connection this only shows a toast, and only if an activity is attached.
     * Otherwise it requests a count only when showItemsCount is true, so with counts disabled it
     * does nothing.
     */
    private fun refreshBrowse() {
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            if (activity != null) {
                Toast.makeText(
                    activity,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            val isCountEnabled = browseViewModel.showItemsCount
            if (isCountEnabled) {
                browseViewModel.getItemsResultsSelectedCount()
            }
        }
    }

    /**
     * Forces the sheet fully expanded once it is shown instead of leaving it at its peek height.
     * The !! throws if the material bottom-sheet container is not found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheet: FrameLayout =
                    d.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FilterScreenBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Fires on every resume, not just the first; a missing source is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        val prop = mapOf(
            AnalyticsKey.SCREEN to (this.source ?: ""),
        )

        filtersViewModel.analyticsTracker.trackEvent(AnalyticsEvent.SCREEN_FILTER, prop)
    }

    /**
     * Observers are registered before the initial state is drawn, so later emissions and the setup
     * calls both go through the same update helpers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers use the sheet's view as the lifecycle owner, so they end with it.
        this.filtersViewModel.collectionDaysChanged.observe(
            viewLifecycleOwner,
            Observer { updateCollectionDayOptions(it) })

        this.filtersViewModel.collectionTimesChanged.observe(
            viewLifecycleOwner,
            Observer {
                binding!!.minPriceText.text = formatCollectionTime(it.collectionTime)
            },
        )

        this.filtersViewModel.foodTypeChanged.observe(
            viewLifecycleOwner,
            Observer {
                updateFoodTypeOptions(it)
            },
        )

        this.filtersViewModel.dietaryPrefsChanged.observe(
            viewLifecycleOwner,
            Observer {
                updateDietaryPrefOptions(it)
            },
        )

        // Starts with the count-free label until totalResults delivers a number.
        setShowResultsText("")

        // Whether the count is shown is decided once at view creation; if showItemsCount changes
        // later, the observer is not added or removed.
        if (browseViewModel.showItemsCount) {
            browseViewModel.totalResults.observe(
                viewLifecycleOwner,
                Observer { displayedCount ->
                    setShowResultsText("$displayedCount")
                },
            )
        }

        val applyBtn = binding!!.applyButton

        // Resets the filters, then reuses the apply button's click path, so a reset also refreshes
        // the browse count and closes the sheet.
        binding!!.resetIcon.setOnClickListener {
            this.filtersViewModel.reset()
            this.binding!!.applyButton.performClick()
        }

        // Repeats the label already set by setShowResultsText(""), before any count arrives.
        applyBtn.text = getString(R.string.Filters_show_results_button)
        applyBtn.setOnClickListener {
            refreshBrowse()
            dismiss()
        }

        binding!!.pageClose.setOnClickListener {
            dismiss()
        }

        // Collection Day Setup
        updateCollectionDayOptions(this.filtersViewModel.filterState.updatedFilter)

        binding!!.filterButtonOne.setOnClickListener {
            toggleCollectionDay(CollectionDay.TODAY)
        }

        binding!!.filterButtonTwo.setOnClickListener {
            toggleCollectionDay(CollectionDay.TOMORROW)
        }

        // Collection time setup
        val initialFilter = this.filtersViewModel.filterState.updatedFilter
        // The slider is seeded from the stored time range, and the label uses the same formatter
        // as the collectionTimesChanged observer.
        val initialValue = initialFilter.collectionTime.values

        binding!!.minPriceText?.text =
            formatCollectionTime(initialFilter.collectionTime)
        binding!!.rangeSlider.setValues(initialValue)
        binding!!.rangeSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {
            }

            // Commits only when the finger lifts. It emits a copied filter whose collectionTime
            // carries the new slider values; the new time reaches the view model only through that
            // LiveData value.
            override fun onStopTrackingTouch(slider: RangeSlider) {
                val touchedValues = slider.values
                this@FiltersBottomSheetFragment.filtersViewModel.collectionTimesChanged.setValue(
                    filtersViewModel.filterState.updatedFilter.copy(
                        collectionTime =
                        this@FiltersBottomSheetFragment.filtersViewModel.filterState.updatedFilter.collectionTime.copy(
                            values = touchedValues,
                        ),
                    ),
                )
            }
        })
        // Fires continuously while dragging and only relabels the text from a throwaway copy of
        // the time, leaving the view model untouched until touch ends.
        binding!!.rangeSlider.addOnChangeListener { slider, _, _ ->
            val changedValues = slider.values
            binding!!.minPriceText.text =
                formatCollectionTime(
                    this@FiltersBottomSheetFragment.filtersViewModel.filterState.updatedFilter.collectionTime.copy(
                        values = changedValues,
                    ),
                )
        }

        // Food types setup
        updateFoodTypeOptions(this.filtersViewModel.filterState.updatedFilter)

        binding!!.filterButtonSeven.setOnClickListener {
            toggleFoodType(FoodType.MEAL)
        }

        binding!!.filterButtonFive.setOnClickListener {
            toggleFoodType(FoodType.BAKED_GOODS)
        }

        binding!!.filterButtonSix.setOnClickListener {
            toggleFoodType(FoodType.GROCERIES)
        }

        binding!!.filterButtonEight.setOnClickListener {
            toggleFoodType(FoodType.OTHER)
        }

        // Dietary Prefs setup
        updateDietaryPrefOptions(this.filtersViewModel.filterState.updatedFilter)

        binding!!.filterButtonFour.setOnClickListener {
            toggleDietaryPref(DietaryPref.VEGETARIAN)
        }

        binding!!.filterButtonThree.setOnClickListener {
            toggleDietaryPref(DietaryPref.VEGAN)
        }

        // Carry the applied filter's remaining settings over to the edited filter
        this.filtersViewModel.filterState.updatedFilter.apply {
            // The sheet does not edit searchTerm or sortOrder, so both are copied from the applied
            // filter to keep them in the edited one.
            this.searchTerm = this@FiltersBottomSheetFragment.filtersViewModel.filterState.appliedFilter.searchTerm
        }

        this.filtersViewModel.filterState.updatedFilter.apply {
            this.sortOrder = this@FiltersBottomSheetFragment.filtersViewModel.filterState.appliedFilter.sortOrder
        }

        // Done last; onResume reads source later, so being set here is enough for the analytics
        // event.
        val args = arguments
        if (args != null) {
            this.source = args.getString("source")
        }
    }

    /**
     * A set time range fills the "between" format string with time.toString(); otherwise the
     * all-day label is used.
     */
    private fun formatCollectionTime(time: CollectionTime): String {
        val calculatedTime = if (time.hasTimeRange()) {
            String.format(
                getString(R.string.filters_collection_time_between_option), time.toString()
            )
        } else {
            getString(R.string.filters_collection_time_all_day_option)
        }

        return calculatedTime
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
