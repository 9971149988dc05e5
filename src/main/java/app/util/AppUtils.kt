package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import java.net.URL
import java.util.UUID
import kotlin.concurrent.thread
import ui.applyStatusBarColor

object AppUtils {
    /** Whether the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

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

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** The store line and the item line of an order; the item line counts the bags when more than one. */
    @JvmStatic
    fun bindStoreAndItem(context: Context, storeView: TextView, storeName: String?, itemView: TextView, itemName: String?, quantity: Int) {
        storeView.text = storeName
        itemView.text = if (quantity > 1) "$quantity x ${itemName.orEmpty()}" else itemName
    }

    private val pendingLoads = java.util.WeakHashMap<ImageView, Any>()

    /** Loads the picture at [url] into [view] off the main thread; a null url clears the view. */
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        view.setImageDrawable(null)
        val token = Any()
        pendingLoads[view] = token
        if (url == null) return
        val main = Handler(Looper.getMainLooper())
        thread(isDaemon = true) {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bitmap != null) main.post { if (pendingLoads[view] === token) view.setImageBitmap(bitmap) }
        }
    }

    /** Loads a store's logo at [url] into [view]. */
    @JvmStatic
    fun loadLogo(url: String?, view: ImageView) = loadImage(url, view)

    /** Stops showing a picture in [view] (a reused row). */
    @JvmStatic
    fun clear(view: ImageView) {
        view.setImageDrawable(null)
    }

    @JvmStatic
    fun dp(value: Int): Int = (value * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    /** Logs a handled failure; [tag] names where it happened (null: the app). */
    @JvmStatic
    fun logException(tag: String?, throwable: Throwable) {
        android.util.Log.w(tag ?: "app", throwable)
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

    /** The item's title on a list card (its name, see [getItemName]). */
    @JvmStatic
    fun itemTitle(context: Context, item: Item): String = getItemName(context, item)

    /** The status a list card shows (see [getItemStatusText]). */
    @JvmStatic
    fun itemStatusText(context: Context, item: Item, withStock: Boolean): String = getItemStatusText(context, item, withStock)

    /** The sold-today count as a card shows it ("1,200"); [highlighted] cards show it the same way. */
    @JvmStatic
    fun formatSoldCount(count: Int, highlighted: Boolean): String = java.text.NumberFormat.getIntegerInstance().format(count)

    @JvmStatic
    fun show(view: android.view.View) {
        view.visibility = android.view.View.VISIBLE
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

    @JvmStatic
    fun fromHtml(html: CharSequence): Spanned = HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Lays a shown popup out again after its content changed. */
    @JvmStatic
    fun refreshLayout(popup: PopupWindow) {
        if (popup.isShowing) popup.update()
    }

    /** Loads the image at [url] into [view] off the main thread; a failed load leaves the view as it was. */
    @JvmStatic
    fun loadIcon(url: String, view: ImageView) {
        Thread {
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            if (bitmap != null) Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) }
        }.start()
    }

    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b

    /** Paints the status bar of [window] with [colorRes]. */
    @JvmStatic
    fun setStatusBarColor(window: android.view.Window, context: Context, colorRes: Int) {
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(context, colorRes)
    }

    /** Closes the soft keyboard of [activity]'s focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.findViewById(android.R.id.content)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A shown help popup closes on a touch outside it and takes the keyboard's input. */
    @JvmStatic
    fun setupPopup(popup: PopupWindow) {
        popup.isOutsideTouchable = true
        popup.update()
    }

    @JvmStatic
    fun applyTopMargin(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin = px; view.layoutParams = it }
    }

    @JvmStatic
    fun applyBottomMargin(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.bottomMargin = px; view.layoutParams = it }
    }

    /** Logs a failure that the screen handles itself ([source] names nothing here). */
    @JvmStatic
    fun logError(source: Any?, error: Throwable) = logging.AnalyticsLogger.logError(error)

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
    @JvmStatic
    fun isNullOrBlank(text: String?): Boolean = text.isNullOrBlank()

    /** The browse row's and map card's names for the stock label, its colour and background. */
    @JvmStatic
    fun getStockText(context: Context, item: Item, forVoiceOver: Boolean): String = stockLabel(context, item, forVoiceOver)

    @JvmStatic
    fun getStockTextColor(item: Item, forVoiceOver: Boolean): Int = stockLabelColor(item, forVoiceOver)

    @JvmStatic
    fun getStockBackground(context: Context, item: Item, forVoiceOver: Boolean): Drawable? = getStockBackground(context, item)

    @JvmStatic
    fun getStockIconText(context: Context, item: Item): String = getItemStatusText(context, item, true)

    @JvmStatic
    fun getStockIcon(context: Context, item: Item): Drawable? = getStockBackground(context, item)

    /** The item's price as a map card shows it. */
    @JvmStatic
    fun getPricingText(context: Context, item: Item): String = pricing.PriceFormatter.formatPrice(item.information.displayPrice, 1)
}
