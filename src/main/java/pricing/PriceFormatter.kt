package pricing

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/** Prices and distances as the app shows them. */
object PriceFormatter {
    /** "DKK 39.00" in the device's format; null is "". [mode] 1 is the plain price. */
    @JvmStatic
    fun formatPrice(price: Price?, mode: Int): String {
        if (price == null) return ""
        val amount = BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals)
        val format = NumberFormat.getCurrencyInstance()
        runCatching { format.currency = Currency.getInstance(price.code) }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(amount)
    }

    /** The same as [formatPrice]. */
    @JvmStatic
    fun decimal(price: Price?, mode: Int): String = formatPrice(price, mode)

    /** "350 m" under a kilometre, else "1.2 km". */
    @JvmStatic
    fun formatDistance(meters: Double): String =
        if (meters < 1000) "${meters.toInt()} m" else String.format("%.1f km", meters / 1000)
}
