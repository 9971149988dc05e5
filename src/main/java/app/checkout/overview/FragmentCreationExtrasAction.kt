/*
 * Supplies the host activity's default ViewModel creation extras to a fragment's ViewModel lookup;
 * both action branches return the same value.
 */
package app.checkout.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasAction(
    private val fragment: Fragment,
    private val action: Int
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        return when (this.action) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must only be invoked while it has an activity.
                val activity = this.fragment.requireActivity()
                val creationExtras = activity.defaultViewModelCreationExtras
                creationExtras
            }
            else -> {
                val activity = this.fragment.requireActivity()
                val creationExtras = activity.defaultViewModelCreationExtras
                creationExtras
            }
        }
    }
}
