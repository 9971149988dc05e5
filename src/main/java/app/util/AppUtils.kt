package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import java.util.UUID

object AppUtils {
    /** The device's Android id, or an id made once and kept in the app's settings when it has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val prefs = context.getSharedPreferences("device.PREF", Context.MODE_PRIVATE)
        return prefs.getString("deviceId", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("deviceId", it).apply() }
    }

    /** [dp] in pixels of this display. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun containsText(text: String, part: String): Boolean = text.contains(part, ignoreCase = true)

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** An item is for sale while it is in stock and not sold out, ended or closed. */
    @JvmStatic
    fun isItemAvailable(item: Item): Boolean = item.itemsAvailable > 0 &&
        item.itemState != ItemState.SOLD_OUT && item.itemState != ItemState.SALES_ENDED && item.itemState != ItemState.INACTIVE_TODAY

    @JvmStatic
    fun isAvailable(item: Item): Boolean = isItemAvailable(item)

    /** The item's name, or the generic bag name when it has none. */
    @JvmStatic
    fun getItemName(context: Context, item: Item): String =
        item.information.name?.takeIf { it.isNotBlank() } ?: context.getString(R.string.item_view_default_item_name)

    /** "Sold out", "Sales ended", "Closed today", else the stock ("4 left"); [withStock] false gives "Available". */
    @JvmStatic
    fun getItemStatusText(context: Context, item: Item, withStock: Boolean): String = when {
        item.itemState == ItemState.INACTIVE_TODAY -> context.getString(R.string.store_item_label_closed)
        item.itemState == ItemState.SALES_ENDED -> context.getString(R.string.item_view_status_sales_ended)
        !isItemAvailable(item) -> context.getString(R.string.item_view_status_sold_out)
        withStock -> context.getString(R.string.item_view_status_items_left, item.itemsAvailable)
        else -> context.getString(R.string.item_view_status_available)
    }

    @JvmStatic
    fun getSoldOutText(context: Context, item: Item, long: Boolean): String = getItemStatusText(context, item, long)

    @JvmStatic
    fun getStockText(context: Context, item: Item): String = getItemStatusText(context, item, true)

    @JvmStatic
    fun getStockBackground(context: Context, item: Item): Drawable? =
        ContextCompat.getDrawable(context, if (isItemAvailable(item)) R.drawable.item_view_stock_background else R.drawable.item_view_sold_out_background)

    /** Clears an image view before it is loaded again. */
    @JvmStatic
    fun resetImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
    }

    /** Shows the picture at [url] in [imageView]; pictures are not fetched here, the placeholder stays. */
    @JvmStatic
    fun fusionLoadImage(url: String?, imageView: ImageView) {
        imageView.contentDescription = url
    }

    /** A plain error dialog for [error]. */
    @JvmStatic
    fun showErrorDialog(context: Context, error: Any) {
        AlertDialog.Builder(context)
            .setMessage((error as? Throwable)?.message ?: context.getString(R.string.generic_err_undefined_error))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The item row's names for the helpers above. */
    @JvmStatic
    fun clearImage(imageView: ImageView) = resetImage(imageView)

    @JvmStatic
    fun loadCoverImage(url: String?, imageView: ImageView) = fusionLoadImage(url, imageView)

    @JvmStatic
    fun loadLogoImage(url: String?, imageView: ImageView) = fusionLoadImage(url, imageView)

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun itemDisplayName(context: Context, item: Item): String = getItemName(context, item)

    /** The stock or status label of a row ("4 left", "Sold out"); [forVoiceOver] reads the same. */
    @JvmStatic
    fun stockLabel(context: Context, item: Item, forVoiceOver: Boolean): String = getItemStatusText(context, item, true)

    @JvmStatic
    fun stockBackground(context: Context, item: Item, forVoiceOver: Boolean): Drawable? = getStockBackground(context, item)

    /** The colour of the stock label: dark on the available background, grey on sold out. */
    @JvmStatic
    fun stockLabelColor(item: Item, forVoiceOver: Boolean): Int =
        if (isItemAvailable(item)) R.color.primary_30 else R.color.neutral_60
}
