/*
 * Formats a price times a quantity as currency text in the device locale.
 */
package price

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

object PriceFormatter {
    /** The price times [quantity] in its currency, in the device locale. */
    @JvmStatic
    fun formatPrice(price: Price, quantity: Int): String {
        val format = NumberFormat.getCurrencyInstance()
        // An unknown code makes getInstance throw, and the locale's own currency then stays.
        runCatching { format.currency = Currency.getInstance(price.code) }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        // 1250 minor units with 2 decimals and quantity 3 gives 3750 at scale 2, which is 37.50.
        return format.format(BigDecimal.valueOf(price.minorUnits.toLong() * quantity, price.decimals))
    }
}
