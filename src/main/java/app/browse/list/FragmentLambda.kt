package app.browse.list

import androidx.fragment.app.Fragment

/**
 * The store and factory of a fragment's activity-scoped view models: kinds 7 and 9 give the host
 * activity's ViewModelStore, kinds 8 and 10 its default factory (the search results' browse and
 * filters view models).
 */
class FragmentLambda<T>(val fragment: Fragment, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        7, 9 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    } as T
}
