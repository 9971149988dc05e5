package app.browse

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.checkout.overview.SortOptionClickAction
import com.app.tgtg.activities.filter.FiltersViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sorting.SortOrder
import ui.dpToPx

/**
 * The browse list's sort choices; [currentLabel] is the one shown as chosen. Choosing one sets
 * the filter's sort order and asks the browse tab to refresh.
 */
class SortBottomSheet(private val currentLabel: String = "") : BottomSheetDialogFragment() {
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        SortOrder.entries.forEachIndexed { index, order ->
            val row = TextView(requireContext())
            val label = getString(order.titleRes)
            row.text = label
            row.isSelected = label == currentLabel
            // A row a finger can hit: 48 dp high, with 16 dp at its sides.
            row.minHeight = 48.dpToPx()
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
            row.setOnClickListener(SortOptionClickAction(this, index))
            column.addView(row)
        }
        return column
    }

    fun selectSortOrder(sortOrder: SortOrder) {
        filtersViewModel.updateSortOrder(sortOrder)
        filtersViewModel.requestRefresh()
        dismiss()
    }
}
