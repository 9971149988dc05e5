package pricing

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Prices in the user's locale with their currency, and the unit system of that locale. */
object PriceFormatter {

    /** [price] with its currency; [fractionStyle] 1 keeps the minor units, 0 drops them. */
    fun format(price: Price, fractionStyle: Int): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        runCatching { format.currency = Currency.getInstance(price.code) }
        val digits = if (fractionStyle == 0) 0 else price.decimals
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals))
    }

    /** [format] for an optional price: none reads as zero in no currency. */
    fun formatPrice(price: Price?, fractionStyle: Int): String = format(price ?: Price(), fractionStyle)

    /** Pounds and miles in the United States, Liberia and Myanmar; kilograms elsewhere. */
    fun useImperialUnits(): Boolean = Locale.getDefault().country in setOf("US", "LR", "MM")
}
