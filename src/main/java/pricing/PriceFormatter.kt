package pricing

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Prices in the user's locale with their currency, distances, and the unit system of that locale. */
object PriceFormatter {

    /** [price] with its currency; [fractionStyle] 0 drops the minor units, any other keeps them. */
    @JvmStatic
    fun format(price: Price, fractionStyle: Int): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        runCatching { format.currency = Currency.getInstance(price.code) }
        val digits = if (fractionStyle == 0) 0 else price.decimals
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals))
    }

    /** [format] for an optional price; null is "". */
    @JvmStatic
    fun formatPrice(price: Price?, fractionStyle: Int): String = if (price == null) "" else format(price, fractionStyle)

    /** The same as [formatPrice]. */
    @JvmStatic
    fun decimal(price: Price?, mode: Int): String = formatPrice(price, mode)

    /** "350 m" under a kilometre, else "1.2 km". */
    @JvmStatic
    fun formatDistance(meters: Double): String =
        if (meters < 1000) "${meters.toInt()} m" else String.format("%.1f km", meters / 1000)

    /** Pounds and miles in the United States, Liberia and Myanmar; kilograms elsewhere. */
    @JvmStatic
    fun useImperialUnits(): Boolean = Locale.getDefault().country in setOf("US", "LR", "MM")
}
