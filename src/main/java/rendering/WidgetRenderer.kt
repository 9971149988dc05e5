/*
 * Builds RemoteViews for the favourites widgets from a WidgetState and hands them to
 * AppWidgetManager. update asks renderState for the shared frame: the header link, a message or
 * the favourites, and the last-updated time. renderState calls back into update's lambda to fill
 * each favourite slot, and bindLargeWidgetItem adds the names on top of what bindWidgetItem binds
 * (pictures, pickup day and time, tap link). Pictures with a URL download on their own background
 * threads, separately from the update call, and each result is posted to the main thread for a
 * WidgetUpdateTarget; without a URL a placeholder is drawn at once.
 */
package rendering

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.animation.DateUtils2
import app.util.AppUtils
import app.widget.update.WidgetState
import app.widget.update.WidgetUpdateTarget
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import java.net.URL
import kotlin.concurrent.thread

/**
 * Renders a [WidgetState] into one large favourites widget: two favourites with store and item names, or the
 * state's message. The item binding is app/widget/WidgetUtils.kt's bindLargeWidgetItem (that file is not in the
 * build), given here in place.
 */
object WidgetRenderer {
    fun update(context: Context, awm: AppWidgetManager, widgetId: Int, state: WidgetState) {
        // The lambda runs with the new RemoteViews as receiver, so this is the layout being
        // filled; getOrNull leaves a slot empty when there are fewer than two favourites.
        val views = renderState(context, R.layout.favourites_large_widget, state) { items ->
            bindLargeWidgetItem(context, this, items.getOrNull(0), R.id.fav_widget_cover_1, R.id.fav_widget_logo_1, R.id.fav_widget_store_1,
                R.id.fav_widget_item_name_1, R.id.fav_widget_pickup_time_1, R.id.fav_widget_pickup_day_1, R.id.fav_widget_item_1, null)
            // Only the second slot has an empty view. With one favourite the second slot shows
            // that empty view, while a missing first slot only hides its container.
            bindLargeWidgetItem(context, this, items.getOrNull(1), R.id.fav_widget_cover_2, R.id.fav_widget_logo_2, R.id.fav_widget_store_2,
                R.id.fav_widget_item_name_2, R.id.fav_widget_pickup_time_2, R.id.fav_widget_pickup_day_2, R.id.fav_widget_item_2, R.id.fav_widget_empty_2)
        }
        // This is sent before the downloaded pictures are in; each picture arrives later through
        // its own target.
        awm.updateAppWidget(widgetId, views)
    }

    private fun bindLargeWidgetItem(context: Context, remoteViews: RemoteViews, item: FavouriteWidgetItem?, coverId: Int, logoId: Int, infoId: Int,
                                    itemNameId: Int, pickupTimeId: Int, pickupDayId: Int, containerId: Int, emptyViewId: Int?) {
        val component = ComponentName(context, FavouritesLargeWidget::class.java)
        // 304 is the cover width in dp for this layout. bindWidgetItem returns true only for a
        // non-null item; the repeated check lets the compiler treat item as non-null below.
        if (bindWidgetItem(context, remoteViews, component, item, coverId, logoId, pickupTimeId, pickupDayId, containerId, emptyViewId, 304) && item != null) {
            remoteViews.setTextViewText(infoId, item.storeNameAndBranch)
            // The item's own name, unless it has none or repeats the store name.
            val itemName = if (!item.itemName.isNullOrEmpty() && item.storeName != item.itemName) item.itemName
            else context.getString(R.string.item_view_default_item_name)
            remoteViews.setTextViewText(itemNameId, itemName)
        }
    }
}

/**
 * The layout [layoutId] showing [state]: the favourites bound by [bindItems] with the time they were fetched, or the
 * state's message. Both favourites widgets' layouts share these view ids.
 */
internal fun renderState(context: Context, layoutId: Int, state: WidgetState, bindItems: RemoteViews.(List<FavouriteWidgetItem>) -> Unit): RemoteViews {
    val views = RemoteViews(context.packageName, layoutId)
    views.setOnClickPendingIntent(R.id.fav_widget_header, context.activityIntent("http://share.app.example/stores/map/favorites/widget"))
    // The message is null only for FavouritesWidgetData, and that switches the layout between
    // favourites and a message below.
    val message = when (state) {
        is WidgetState.FavouritesWidgetData -> null
        WidgetState.LoggedOut -> context.getString(R.string.fav_widget_logged_out)
        WidgetState.BusinessMode -> context.getString(R.string.fav_widget_business_mode)
        WidgetState.ResponseIsEmpty -> context.getString(R.string.fav_widget_offline_empty)
        WidgetState.NoFavourites -> context.getString(R.string.fav_widget_no_favourites)
        WidgetState.WidgetError -> context.getString(R.string.fav_widget_error)
        is WidgetState.LoginOnDevice -> state.message.ifEmpty { context.getString(R.string.fav_widget_login_on_device) }
    }
    // A message hides the item list and the last-updated line, and the other way round, so only
    // one of the two shows.
    views.setViewVisibility(R.id.fav_widget_message, if (message == null) View.GONE else View.VISIBLE)
    views.setViewVisibility(R.id.fav_widget_items, if (message == null) View.VISIBLE else View.GONE)
    views.setViewVisibility(R.id.fav_widget_last_updated, if (message == null) View.VISIBLE else View.GONE)
    views.setTextViewText(R.id.fav_widget_message, message)
    if (state is WidgetState.FavouritesWidgetData) {
        val time = state.currentTime
        // A fetch from today shows only the clock time; any other day shows the date and time.
        val updated = if (DateUtils2.isToday(time)) DateUtils2.formatClockTime(context, time) else DateUtils2.formatDateTime(context, time)
        views.setTextViewText(R.id.fav_widget_last_updated, String.format(context.getString(R.string.fav_widget_last_updated_text), updated))
        views.bindItems(state.items)
    }
    return views
}

/**
 * WidgetUtils.kt's bindSmallWidgetItem / the shared part of bindLargeWidgetItem: a null [item] hides its container
 * and shows [emptyViewId] (linked to sharing the app) when given. Pictures of [coverWidthDp] x 88 dp and the 40 dp
 * logo load in the background into the widgets of [component]; without a URL a placeholder is drawn. True when bound.
 */
internal fun bindWidgetItem(context: Context, remoteViews: RemoteViews, component: ComponentName, item: FavouriteWidgetItem?, coverId: Int, logoId: Int,
                            pickupTimeId: Int, pickupDayId: Int, containerId: Int, emptyViewId: Int?, coverWidthDp: Int): Boolean {
    // A missing favourite returns false, so callers skip their own text binding.
    if (item == null) {
        remoteViews.setViewVisibility(containerId, View.GONE)
        emptyViewId?.let {
            remoteViews.setViewVisibility(it, View.VISIBLE)
            remoteViews.setOnClickPendingIntent(it, context.activityIntent("https://share.app.example//widget"))
        }
        return false
    }
    remoteViews.setViewVisibility(containerId, View.VISIBLE)
    emptyViewId?.let { remoteViews.setViewVisibility(it, View.GONE) }
    loadPicture(context, remoteViews, component, coverId, item.coverPicture.currentUrl, R.drawable.widget_empty_favourite_background, coverWidthDp, 88)
    loadPicture(context, remoteViews, component, logoId, item.logoPicture.currentUrl, R.drawable.light_grey_circle_bg, 40, 40)
    val start = item.pickupInterval.intervalStart
    // Today and tomorrow get labels; later days show DateUtils2's formatted time of the interval
    // start.
    remoteViews.setTextViewText(pickupDayId, when {
        DateUtils2.isToday(start) -> context.getString(R.string.fav_widget_collection_time_label_today)
        DateUtils2.isTomorrow(start) -> context.getString(R.string.fav_widget_collection_time_label_tomorrow)
        else -> DateUtils2.formatTime(context, start)
    })
    remoteViews.setTextViewText(pickupTimeId, DateUtils2.formatPickupInterval(context, item.pickupInterval))
    remoteViews.setOnClickPendingIntent(containerId, context.activityIntent("https://share.app.example/item/" + item.itemId + "/widget"))
    return true
}

/**
 * Every call uses request code 0. The PendingIntents still differ per link because intent equality
 * compares the data URI, and recent Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE when
 * one is created.
 */
private fun Context.activityIntent(uri: String): PendingIntent =
    PendingIntent.getActivity(this, 0, Intent(Intent.ACTION_VIEW, Uri.parse(uri)), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

private fun loadPicture(context: Context, remoteViews: RemoteViews, component: ComponentName, viewId: Int, url: String?, placeholder: Int, widthDp: Int, heightDp: Int) {
    val width = AppUtils.dpToPx(widthDp)
    val height = AppUtils.dpToPx(heightDp)
    // Without a URL the placeholder drawable is drawn right away into a bitmap of the exact size,
    // with no thread.
    if (url.isNullOrEmpty()) {
        val drawable = ContextCompat.getDrawable(context, placeholder)!!
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        remoteViews.setImageViewBitmap(viewId, bitmap)
        return
    }
    val target = WidgetUpdateTarget(context, component, remoteViews, viewId)
    val main = Handler(Looper.getMainLooper())
    // A daemon thread does not keep the process alive if the app is shutting down.
    thread(isDaemon = true) {
        // A bad URL, a network failure or an undecodable image yields null, and the thread ends
        // without touching the widget.
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return@thread
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // The scaled bitmap is handed to the target on the main thread.
        main.post { target.onSuccess(scaled) }
    }
}
