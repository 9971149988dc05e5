package formatting

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * The price in its currency, e.g. 7800 minor units of DKK with 2 decimals gives "DKK78.00" in an
 * English locale. [style] 1 is the checkout's style: the currency and every decimal.
 */
fun Price.toFormattedString(style: Int): String {
    val format = NumberFormat.getCurrencyInstance()
    runCatching { format.currency = Currency.getInstance(code) }
    format.minimumFractionDigits = if (style == 1) decimals else 0
    format.maximumFractionDigits = decimals
    return format.format(BigDecimal.valueOf(minorUnits.toLong(), decimals))
}
