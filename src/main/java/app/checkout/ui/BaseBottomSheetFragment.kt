package app.checkout.ui

import androidx.lifecycle.ViewModelProvider
import base.DefaultViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom sheets: `by viewModels()` gets ViewModelCreator's instances.
 * [mode] is the sheet's number in the merged base; it changes nothing here.
 */
open class BaseBottomSheetFragment(val mode: Int = 0) : BottomSheetDialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)
}
