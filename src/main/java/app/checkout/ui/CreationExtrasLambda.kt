/*
 * Produces CreationExtras on demand as a no-argument function, and invoke just returns
 * computeCreationExtras. The kind picks the source: 0 to 11 ask the owner that
 * PriceFormatter.ownerOf returns, and any other kind reads viewModelLazy.value as an ExtrasOwner.
 */
package app.checkout.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.LazyValue
import app.extras.ExtrasOwner
import app.format.PriceFormatter
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    val viewModelLazy: LazyValue,
    val kind: Int
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    fun computeCreationExtras(): CreationExtras {
        return when (kind) {
            in 0..11 -> {
                val owner = PriceFormatter.ownerOf(viewModelLazy)
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                // A null owner, or one without a default factory, gives CreationExtras.Empty
                // instead of throwing.
                factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            else -> (viewModelLazy.value as ExtrasOwner).getDefaultViewModelCreationExtras()
        }
    }

    override fun invoke(): CreationExtras {
        return computeCreationExtras()
    }
}
