package app.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The creation extras of a fragment's activity-scoped view models (kinds 16 and 17: the search
 * results' browse and filters view models): those of the host activity.
 */
class ViewModelFactory(val fragment: Fragment, val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
