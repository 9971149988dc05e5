/*
 * Supplies a ViewModelProvider.Factory on demand, taking the store owner's default factory when
 * the owner offers one and otherwise the fragment's own default factory.
 */
package app.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

// Every kind resolves the factory the same way
class DefaultFactoryResolver(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here rather than at construction delays creating the owner until a
        // factory is first requested.
        val storeOwner = owner.value
        val hasFactory = storeOwner as? HasDefaultViewModelProviderFactory
        return hasFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
