/*
 * Runs one of several search-screen actions picked by kind, and can also be called as a plain
 * function through invoke. Kinds 0 to 3 run execute and return Unit: 1 opens the filters sheet, 2
 * collapses the discover search panel, and 0, 3 and any other value reset the list. Any other kind
 * given to invoke builds a LoadingPopup instead.
 */
package app.discover

import android.os.Bundle
import app.filters.FiltersBottomSheetFragment
import app.checkout.overview.LoadingPopup

class SearchAction(@JvmField val owner: SearchFragment, @JvmField val kind: Int) : () -> Any {

    fun execute() {
        when (kind) {
            0 -> owner.resetList()
            1 -> {
                // Kinds 1 and 2 need the owner to be hosted inside a FragmentDiscover, or this
                // cast throws.
                val discover = owner.parentFragment as FragmentDiscover
                val fragment = FiltersBottomSheetFragment()
                val args = Bundle()
                args.putString("source", "Screen_Discover")
                fragment.arguments = args
                fragment.show(discover.parentFragmentManager, "FiltersBottomSheetFragment")
            }
            2 -> {
                val discover = owner.parentFragment as FragmentDiscover
                discover.searchPending = false
                discover.toggleSearchPanel(false)
                val binding = discover.binding!!
                val searchAndFilterView = binding.searchPlusFilterView
                searchAndFilterView.setExpanded(false, false)
            }
            else -> owner.resetList()
        }
    }

    override fun invoke(): Any {
        when (kind) {
            0, 1, 2, 3 -> {
                execute()
                return Unit
            }
            else -> return LoadingPopup(owner.requireContext())
        }
    }
}
