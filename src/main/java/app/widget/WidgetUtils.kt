/*
 * Supports the app's favourites home-screen widgets and several other app features. The widget
 * code fills RemoteViews for one favourite item. It sets placeholder bitmaps straight away, queues
 * remote images to load later into the same view ids, and attaches PendingIntents for clicks. The
 * map helpers share state through top-level variables: initializeMaps must succeed before
 * bitmapDescriptorFromBitmap or moveCamera can work, because it fills the camera and bitmap
 * factories those functions use. The composable functions build the rating questionnaire screens.
 * Each one opens and closes composer groups in balanced pairs, skips work when its change bits
 * show no change, and leaves a restart block that lets it be called again. The rest are small
 * standalone helpers: index and equality checks, bundle access, SQLite schema checks, running
 * queries on the right coroutine context, and reading an address from JSON.
 */
package app.widget

import analyticsstore.LogHub
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.emoji2.text.v_2
import animation.AnimatableValue
import animation.RatingClickLambda
import animation.TweenAnimation
import animations.AnimatableFactory
import app.widget.update.WidgetUpdateTarget
import apputil.AppUtils
import binder.BinderProxyBase
import cancelhooks.CancelSignalHandler
import checks.CheckUtils
import clicks.ClickModifiers
import collectionx.ArrayHelpers
import colorfilter.FilterFactory
import coloranim.ColorAnimations
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.RuntimeRemoteException
import common.CommonHelpers
import compat.ContextCompatShim
import composeext.GroupEnders
import composeruntime.ApplierBase
import composeruntime.ComposeContext
import composeruntime.ComposeContextImpl
import composeruntime.MutableStateHolder
import composestate.ComposeSentinels
import composeutil.ComposeSupport
import composeutil.IntToken
import composelambda.MoneyInputRestartBlock
import constraints.ConstraintScope
import constraints.LayoutMeasurer
import coroutinesapi.ContinuationRef
import coroutinescore.CancellableContinuationHolder
import coroutinescore.GlobalScopeHolder
import coroutinesintrinsics.ContinuationInterceptors
import coroutinesx.CoroutineUtils
import dateutil.DateUtils
import dynamicwrap.WrappedObject
import dynamicwrap.WrappedObjectStub
import effects.EffectLaunchers
import focus.FocusRequesterRef
import foundation.QuestionRestartBlock
import googlemap.GoogleMapAdapter
import graphicsx.ColorValue
import graphicsx.TintFilter
import imageloading.RequestBuilder
import imagesize.FixedSizeResolver
import imagesize.ImageSize
import imagesize.PixelDimension
import imagetransform.ImageTransformation
import lambdas.ClickLambda
import lambdas.MeasurerSemanticsLambda
import layoutkit.Arrangements
import layoutkit.ColumnLayout
import layoutkit.HorizontalAlignmentModifier
import layoutkit.LayoutHelpers
import layoutkit.RowLayout
import layoutkit.SizeModifier
import layoutkit.SizeModifiers
import layoutkit.StarRestartBlock
import mapapi.MapAdapter
import mapcamera.MapCameraUpdate
import mapdelegates.CreatorProxy
import mapdelegates.MapDelegateProxy
import mapfactory.CameraUpdateFactoryHolder
import mapmodel.BitmapDescriptorRef
import mapsloader.CreatorLoader
import materialui.CheckboxComposables
import materialui.TextComposables
import modifier.ModifierRoot
import modifier.UiModifier
import modifiers.ModifierHelpers
import org.json.JSONObject
import parcelkit.BitmapFactoryDelegate
import parcelkit.BitmapFactoryProxy
import parcelkit.ParcelWriter
import questions.QuestionContent
import rating.AmountInputContent
import ratingui.CheckboxChangeLambda
import ratingui.NoOpRatingCallback
import ratingui.RatingBarRestartBlock
import ratingui.ReasonRowRestartBlock
import ratingui.StarAnimationEffect
import roomx.CallableBlock
import roomx.CancellableCallableBlock
import roomx.DatabaseBase
import roomx.TransactionElement
import starclick.StarClickLambda
import support.MixedSupport
import tasks.TaskResultSource
import textalign.TextAlignValue
import textstyle.TextStyleValue
import theme.AppColors
import theme.AppTypography
import uikit.UiDefaults
import uinode.NodeSetters
import uires.ResourceComposables
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Callable
import java.util.regex.Pattern

/**
 * Set to true by initializeMaps once both map factories are in place, and never reset in this
 * file, so every later initializeMaps call returns 0 without reloading anything.
 */
var mapsInitialized = false

@JvmField
val DEFAULT_FLAGS = 0

const val NO_RESULT = 0

/**
 * Null means the watch-feature lookup has not run yet. isRestrictedDevice fills it on its first
 * call and keeps it for the life of the process.
 */
var isWatchFeatureCache: Boolean? = null

/**
 * Null until isRestrictedDevice first needs it, then cached the same way as the watch flag. It is
 * only queried when the watch check lets control reach it.
 */
var hasCnGoogleFeatureCache: Boolean? = null

var cachedDeviceFlag: Boolean? = null

var cachedPlatformFlag: Boolean? = null

/**
 * Stays null until initializeMaps stores the factory it gets from the loaded creator.
 * bitmapDescriptorFromBitmap fails its not-null check if it is called before then.
 */
var bitmapDescriptorFactory: BitmapFactoryDelegate? = null

/**
 * Starts as LEGACY and is changed only by initializeMaps, which switches it to LATEST when the
 * creator reports renderer type 2. Nothing here switches it back.
 */
var renderer: MapRenderer = MapRenderer.LEGACY

@JvmField
val SHARED_TOKEN = IntToken(12)

@JvmField
val NO_DECISION = v_2("NO_DECISION", 3)

/**
 * A shared zero-length array. It has no elements to change, so one instance can serve every caller
 * that needs an empty result.
 */
@JvmField
val EMPTY_INT_ARRAY = IntArray(0)

/**
 * Same as the empty int array, for callers that need an empty Object array.
 */
@JvmField
val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

// Same as loadWidgetImage, but applies an image transformation before loading.
fun loadWidgetImageFallback(context: Context, remoteViews: RemoteViews, componentName: ComponentName, resViewId: Int, url: String, resWidth: Int, resHeight: Int) {
    // The target receives the image once loading finishes, so the widget view first shows whatever
    // the caller placed in it and is updated later.
    val builder = RequestBuilder(context)
    builder.data = url
    builder.target = WidgetUpdateTarget(context, componentName, remoteViews, resViewId)
    builder.resolvedLifecycle = null
    builder.resolvedSizeResolver = null
    builder.resolvedScale = 0
    // Wraps one ImageTransformation in a list. Having this transformation is the only difference
    // from loadWidgetImage.
    builder.transformations = CommonHelpers.copyToList(ArrayHelpers.toList(arrayOf(ImageTransformation())))
    // Decodes at the exact pixel size passed in, so the caller must convert dp to pixels first, as
    // the bind functions do with dpToPx.
    val size = ImageSize(PixelDimension(resWidth), PixelDimension(resHeight))
    builder.sizeResolver = FixedSizeResolver(size)
    // The resolved lifecycle, size resolver and scale are cleared again after the new size
    // resolver is set. build therefore works them out from the current builder fields and does not
    // reuse any earlier values.
    builder.resolvedLifecycle = null
    builder.resolvedSizeResolver = null
    builder.resolvedScale = 0
    val request = builder.build()
    // Enqueuing does not block; the function returns before the download starts, and any failure
    // is handled by the loader and the target, not reported to the caller.
    UiDefaults.imageLoader(context).enqueue(request)
}

/**
 * Fills the small widget's views for one favourite item, or switches to the empty state when the
 * item is null. The RemoteViews is changed in place, so the caller still has to push it to the
 * AppWidgetManager.
 */
fun bindSmallWidgetItem(context: Context, remoteViews: RemoteViews, favouriteWidgetItem: FavouriteWidgetItem?, viewCoverPictureId: Int, viewLogoPictureId: Int, viewPickupTimeId: Int, viewPickupDayId: Int, itemContainerId: Int, emptyViewId: Int?) {
    remoteViews.run {
        // With an item, the item container is shown and the optional empty view is hidden. The two
        // are always switched together so that only one of them is visible.
        if (favouriteWidgetItem != null) {
            setViewVisibility(itemContainerId, View.VISIBLE)
            emptyViewId?.let { setViewVisibility(it, View.GONE) }

            // Cover and logo each take a placeholder path when their URL is null or empty (as
            // AppUtils.isEmptyString decides). Only a non-empty URL leads to a network load, which
            // is why the later !! on the URL holds.
            if (AppUtils.isEmptyString(favouriteWidgetItem.coverPicture.currentUrl)) {
                // Draws the background drawable into a 94 by 88 dp bitmap, the same size the
                // remote cover image is requested at, so the placeholder and the real image fill
                // the view alike.
                setImageViewBitmap(viewCoverPictureId, context.drawableToBitmap(R.drawable.widget_empty_favourite_background, AppUtils.dpToPx(94), AppUtils.dpToPx(88)))
            } else {
                // The ComponentName tells the image target which widget provider to update once
                // the cover arrives. The large widget passes its own provider class here.
                loadWidgetImage(context, remoteViews, ComponentName(context, FavouritesSmallWidget::class.java), viewCoverPictureId, favouriteWidgetItem.coverPicture.currentUrl!!, AppUtils.dpToPx(94), AppUtils.dpToPx(88))
            }

            if (AppUtils.isEmptyString(favouriteWidgetItem.logoPicture.currentUrl)) {
                setImageViewBitmap(viewLogoPictureId, context.drawableToBitmap(R.drawable.light_grey_circle_bg, AppUtils.dpToPx(40), AppUtils.dpToPx(40)))
            } else {
                // Logos use the transforming loader, unlike covers. Their 40 by 40 dp size matches
                // the grey circle placeholder above.
                loadWidgetImageFallback(context, remoteViews, ComponentName(context, FavouritesSmallWidget::class.java), viewLogoPictureId, favouriteWidgetItem.logoPicture.currentUrl!!, AppUtils.dpToPx(40), AppUtils.dpToPx(40))
            }

            setTextViewText(viewPickupDayId, context.getPickupDayLabel(favouriteWidgetItem))
            setTextViewText(viewPickupTimeId, DateUtils.getTimeInterval(context, favouriteWidgetItem.pickupInterval))
            // Clicking the item opens a view intent whose URI contains the item id. Because Intent
            // equality includes the data URI, each item gets its own PendingIntent even though the
            // request code is always 0.
            setOnClickPendingIntent(itemContainerId, context.createItemIntent(favouriteWidgetItem.itemId))
        } else {
            // A null item means the slot is empty. If emptyViewId is also null, both views stay
            // hidden and no click handler is set.
            setViewVisibility(itemContainerId, View.GONE)
            emptyViewId?.let {
                setViewVisibility(it, View.VISIBLE)
                // The empty view opens a fixed share URI instead of an item page.
                setOnClickPendingIntent(it, context.createShareIntent())
            }
        }
    }
}

/**
 * Moves the map camera to fit a bounds box when the update has a non-zero bounds height, otherwise
 * centres on the target at the given zoom, which defaults to 15. When the update has no target it
 * does nothing at all.
 */
fun moveCamera(mapAdapter: MapAdapter, update: MapCameraUpdate, zoom: Float = 15.0f) {
    // Only the Google Maps adapter is supported; any other MapAdapter makes this cast throw
    // ClassCastException.
    val googleMapAdapter = mapAdapter as GoogleMapAdapter
    val target = update.target
    if (target != null) {
        val boundsHeight = update.boundsHeight
        // A height of null or 0 selects the centre-and-zoom form, so a zero-height box never
        // reaches the bounds factory.
        val cameraUpdate = if (boundsHeight != null && boundsHeight != 0) {
            // When a bounds height is present, bounds and boundsWidth must also be set, because
            // the !! here throws on null. The last argument gives the bounds update a padding of
            // 0.
            val bounds = GoogleMapAdapter.toLatLngBounds(update.bounds!!)
            val boundsWidth = update.boundsWidth!!
            CameraUpdateFactoryHolder.newLatLngBounds(bounds, boundsWidth, boundsHeight!!, 0)
        } else {
            // Uses CameraUpdateFactoryHolder, which initializeMaps must already have filled with a
            // camera update factory.
            CameraUpdateFactoryHolder.newLatLngZoom(CheckUtils.toLatLng(target), zoom)
        }
        val map = googleMapAdapter.map
        try {
            val delegate: BinderProxyBase = map.delegate as MapDelegateProxy
            val wrapper = cameraUpdate.wrapper as WrappedObject
            // The camera update's wrapped object is written into a parcel and sent as a one-way
            // binder call with code 4. The call returns without waiting for the map to move.
            val parcel = delegate.obtainParcel()
            ParcelWriter.writeInterface(parcel, wrapper)
            delegate.transactOneway(parcel, 4)
        } catch (e: RemoteException) {
            // A binder RemoteException is rethrown as the unchecked RuntimeRemoteException, so
            // callers do not have to declare or catch a checked exception.
            throw RuntimeRemoteException(e)
        }
    }
}

/**
 * Returns the fallback when the JSON object is null, the key is missing, or the value is JSON
 * null. Otherwise optString returns the value as a string, so a number such as 12 comes back as
 * "12". For example, with {"a":null} and fallback "x", the result is "x".
 */
fun optStringOrFallback(key: String, fallback: String?, json: JSONObject?): String? {
    if (json != null && !json.isNull(key)) {
        return json.optString(key, fallback)
    }
    return fallback
}

fun setLastUpdatedText(context: Context, remoteViews: RemoteViews, viewId: Int, lastUpdated: String?) {
    // Parses the stored timestamp, formats it with DateUtils, and places the result into the
    // last-updated format string. The string resource must therefore contain exactly one string
    // placeholder.
    remoteViews.setTextViewText(viewId, String.format(context.getString(R.string.fav_widget_last_updated_text), DateUtils.formatLastUpdated(context, DateUtils.parseDate(lastUpdated))))
}

/**
 * Completes the task with the result on success. On failure it completes the task with the
 * exception that apiExceptionFromStatus builds, so a task is only ever completed once.
 */
fun setResultOrApiException(status: Status, result: Any?, taskSource: TaskResultSource) {
    if (status.isSuccess) {
        taskSource.setResult(result)
        return
    }
    taskSource.setException(apiExceptionFromStatus(status))
}

fun Context.updateLargeWidgets() {
    // An explicit intent to the large widget provider with the standard update action. It makes
    // the provider refresh every placed instance, not just one of them.
    val intent = Intent(this, FavouritesLargeWidget::class.java)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    // Looks up the ids of all placed large widgets. If none are placed, an empty array is sent and
    // the broadcast updates nothing.
    val ids = AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, FavouritesLargeWidget::class.java))
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(intent)
}

fun Context.updateSmallWidgets() {
    // Same refresh as for the large widgets, aimed only at the small widget provider, so each size
    // has to be refreshed separately.
    val intent = Intent(this, FavouritesSmallWidget::class.java)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    val ids = AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, FavouritesSmallWidget::class.java))
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(intent)
}

/**
 * Returns the bundle value only when it is an instance of the requested type; subclasses pass. For
 * example, a Long value with type Number is returned. A missing key or a stored null gives
 * defaultValue.
 */
fun getTypedBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
    val value = bundle.get(key) ?: return defaultValue
    if (!type.isAssignableFrom(value.javaClass)) {
        // A value of the wrong type is not replaced by the default. It throws, naming the key and
        // both type names in the message.
        throw IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key, type.canonicalName, value.javaClass.canonicalName))
    }
    return value
}

/**
 * Passes only when 0 <= index < size. For example, index 5 with size 3 throws
 * IndexOutOfBoundsException "index (5) must be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        // A negative size is only reported when the index itself is non-negative. For index -1 the
        // negative-index message is used, whatever the size.
        if (size < 0) {
            throw IllegalArgumentException(com.adyen.checkout.card.e_2.o("negative size: ", size))
        }
        message = CheckUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = CheckUtils.lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

// Creates the table if it does not exist, then checks required columns and adds missing optional ones.
fun ensureTableColumns(logHub: LogHub, database: SQLiteDatabase, table: String, createSql: String, requiredColumns: String, optionalColumns: Array<String>?) {
    // Called with the table name, the CREATE statement, the comma-separated names of required
    // columns, and optional (name, ALTER statement) pairs. It leaves the table existing with every
    // required and optional column present, and throws SQLiteException if a required column is
    // missing.
    val warnLog = logHub.warnLog
    var tableExists = false
    var cursor: Cursor? = null
    try {
        // Looks the table name up in SQLITE_MASTER. If that query fails, the failure is only
        // logged and tableExists stays false, so the CREATE statement below runs anyway.
        cursor = database.query("SQLITE_MASTER", arrayOf("name"), "name=?", arrayOf(table), null, null, null)
        tableExists = cursor.moveToFirst()
    } catch (e: SQLiteException) {
        warnLog.logWithArgs("Error querying for table", table, e)
    } finally {
        // The cursor is closed in finally, so it is released whether the lookup succeeded or
        // threw.
        cursor?.close()
    }
    if (!tableExists) {
        // The CREATE statement runs only when no matching table row was found. If createSql fails,
        // that SQLiteException is thrown from here, outside the try below.
        database.execSQL(createSql)
    }
    try {
        val columns = HashSet<String>()
        // A LIMIT 0 select returns no rows but still reports the column names, so the schema can
        // be read without loading any data.
        val columnCursor = database.rawQuery("SELECT * FROM $table LIMIT 0", null)
        try {
            Collections.addAll(columns, *columnCursor.columnNames)
        } finally {
            columnCursor.close()
        }
        // Each required name must match a column name exactly, so the list has to use bare commas
        // with no spaces. A name listed twice fails the second time, because the first match
        // already removed it from the set.
        for (column in Pattern.compile(",").split(requiredColumns)) {
            // Removing each matched name leaves only the unaccounted columns in the set, and these
            // are reported as extras at the end.
            if (!columns.remove(column)) {
                throw SQLiteException("Table $table is missing required column: $column")
            }
        }
        if (optionalColumns != null) {
            // Pairs of column name and the statement that adds it.
            var index = 0
            while (index < optionalColumns.size) {
                if (!columns.remove(optionalColumns[index])) {
                    // The element after each optional name is the statement that adds that column.
                    // It runs only when the column is absent, so calling this again on an
                    // up-to-date table changes nothing.
                    database.execSQL(optionalColumns[index + 1])
                }
                index += 2
            }
        }
        if (!columns.isEmpty()) {
            // Extra columns are only logged with a warning; the table is left as it is.
            warnLog.logWithArgs("Table has extra columns. table, columns", table, TextUtils.join(", ", columns))
        }
    } catch (e: SQLiteException) {
        // Every SQLiteException from the column checks is logged against the table and rethrown,
        // so the caller still sees the failure.
        logHub.errorLog.logWithSubject(table, "Failed to verify columns on table that was just created")
        throw e
    }
}

/**
 * Null-safe equality. Two nulls, or the same reference, give true. A null first argument with a
 * non-null second gives false. Otherwise the result is first.equals(second).
 */
fun objectsEqual(first: Any?, second: Any?): Boolean {
    var equal = true
    if (first !== second) {
        if (first != null) {
            if (!first.equals(second)) {
                return false
            }
        } else {
            equal = false
        }
    }
    return equal
}

/**
 * Same checks and messages as checkElementIndex, but the messages are built with
 * CheckUtils.lenientFormatCompat.
 */
fun checkElementIndexCompat(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException(com.adyen.checkout.card.e_2.o("negative size: ", size))
        }
        message = CheckUtils.lenientFormatCompat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = CheckUtils.lenientFormatCompat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Gives the same results as objectsEqual, for example true for (null, null) and false for (null,
 * "a").
 */
fun objectsEqualCompat(first: Any?, second: Any?): Boolean {
    var equal = true
    if (first !== second) {
        if (first != null) {
            if (!first.equals(second)) {
                return false
            }
        } else {
            equal = false
        }
    }
    return equal
}

/**
 * Maps the four listed priority codes to their names. Any other value throws
 * IllegalArgumentException with no message.
 */
fun priorityToString(priority: Int): String = when (priority) {
    100 -> "HIGH_ACCURACY"
    102 -> "BALANCED_POWER_ACCURACY"
    104 -> "LOW_POWER"
    105 -> "PASSIVE"
    else -> throw IllegalArgumentException()
}

/**
 * Always writes under the key "value". A Double or a Long keeps its type; everything else is
 * stored as its toString, so an Int 5 is stored as the string "5".
 */
fun putBundleValue(bundle: Bundle, value: Any) {
    if (value is Double) {
        bundle.putDouble("value", value)
        return
    }
    if (value is Long) {
        bundle.putLong("value", value)
        return
    }
    bundle.putString("value", value.toString())
}

// Limits read and write access of the database file to its owner.
fun restrictDatabaseFilePermissions(logHub: LogHub, database: SQLiteDatabase) {
    // Works on the file at the database's path. Each permission change that fails is logged as a
    // warning and does not stop the steps that follow.
    val file = File(database.path)
    // Read access is first removed for everyone and only then granted back to the owner. Doing it
    // the other way round would end with the owner's access removed as well.
    val readableChanged = file.setReadable(false, false)
    val warnLog = logHub.warnLog
    if (!readableChanged) {
        warnLog.log("Failed to turn off database read permission")
    }
    // Write access is changed in the same order as read access: first removed for everyone, then
    // granted to the owner only.
    if (!file.setWritable(false, false)) {
        warnLog.log("Failed to turn off database write permission")
    }
    if (!file.setReadable(true, true)) {
        warnLog.log("Failed to turn on database read permission for owner")
    }
    if (!file.setWritable(true, true)) {
        warnLog.log("Failed to turn on database write permission for owner")
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // Accepts 0 <= start <= end <= size. For example, start 2 and end 1 with size 5 gives "end
    // index (1) must not be less than start index (2)", and start 6 with size 5 gives "start index
    // (6) must not be greater than size (5)".
    if (start < 0 || end < start || end > size) {
        // The start index is checked first, then the end index, and the ordering message is used
        // only when both lie inside 0..size.
        throw IndexOutOfBoundsException(if (start >= 0 && start <= size)
            if (end >= 0 && end <= size)
                CheckUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
            else badPositionIndex(end, size, "end index")
        else badPositionIndex(start, size, "start index"))
    }
}

fun checkPositionIndexesCompat(start: Int, end: Int, size: Int) {
    // Same rules and messages as checkPositionIndexes, built with the compat formatter.
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(if (start >= 0 && start <= size)
            if (end >= 0 && end <= size)
                CheckUtils.lenientFormatCompat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
            else badPositionIndexCompat(end, size, "end index")
        else badPositionIndexCompat(start, size, "start index"))
    }
}

/**
 * Builds the message for one position index that is out of range. A negative index is reported
 * first; for a non-negative index a negative size throws IllegalArgumentException instead of
 * returning a message.
 */
fun badPositionIndex(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return CheckUtils.lenientFormat("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException(com.adyen.checkout.card.e_2.o("negative size: ", size))
    }
    return CheckUtils.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
}

/**
 * Same decision order as badPositionIndex, using lenientFormatCompat.
 */
fun badPositionIndexCompat(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return CheckUtils.lenientFormatCompat("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException(com.adyen.checkout.card.e_2.o("negative size: ", size))
    }
    return CheckUtils.lenientFormatCompat("%s (%s) must not be greater than size (%s)", description, index, size)
}

// Group keys and change masks below follow the compiled composable layout.
fun moneySpentQuestion(money: String, currency: String, focusRequester: FocusRequesterRef, onValueChanged: Function1<*, *>, composer: ComposeContext, changed: Int) {
    // Draws the money-spent question: a centred title and a constraint-laid-out amount input
    // filling the width. The caller passes each argument's change state in changed, three bits per
    // argument starting at bit 1.
    val composerImpl = composer as ComposeContextImpl
    composerImpl.beginRestartGroup(-1513198942)
    // For each argument the caller has not marked, the composer is asked: 4 means changed and 2
    // means unchanged, shifted into that argument's slot. That gives 2/4 for money, 16/32 for
    // currency, 128/256 for the focus requester and 1024/2048 for the callback.
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.hasChanged(money)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.hasChanged(currency)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.hasChanged(focusRequester)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedInstance(onValueChanged)) 2048 else 1024)
    }
    // Skipping needs every slot to show its unchanged bit and nothing else. All unchanged gives
    // 2|16|128|1024 = 1170, and 1170 and 0x16db is 1170. If only money changed, 1172 and 0x16db is
    // 1168, so the body runs again.
    if ((dirty and 0x16db) == 1170 && composerImpl.canSkip()) {
        composerImpl.skipRest()
    } else {
        val modifierRoot = ModifierRoot.EMPTY
        val columnModifier = SizeModifiers.fillMaxSize(modifierRoot)
        composerImpl.beginReplaceableGroup(-483455358)
        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, UiDefaults.alignStart, composerImpl)
        composerImpl.beginReplaceableGroup(-1323940314)
        val density = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.e)
        val layoutDirection = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.k)
        val viewConfiguration = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.p)
        val nodeFactory = NodeSetters.factory
        val content = androidx.compose.ui.layout.a_2.l(columnModifier)
        // Emitting a layout node needs the expected applier type; any other applier stops
        // composition here.
        if (composerImpl.applier !is ApplierBase) {
            ComposeSupport.throwInvalidApplier()
        }
        composerImpl.beginNode()
        // A new node is created on first insertion and reused on recomposition, and only then are
        // the measure policy, density and layout direction set on it.
        if (composerImpl.isInserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.reuseNode()
        }
        composerImpl.isReusing = false
        ComposeSupport.setNodeProperty(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
        ComposeSupport.setNodeProperty(composerImpl, density, NodeSetters.setDensity)
        ComposeSupport.setNodeProperty(composerImpl, layoutDirection, NodeSetters.setLayoutDirection)
        LayoutHelpers.invokeContentAndStartGroup(0, content, LayoutHelpers.wrapUpdater(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration, composerImpl, "composer", composerImpl), composerImpl, 2058660585)
        val title = ResourceComposables.stringResourceOf(R.string.order_rating_how_much_spent, composerImpl)
        val titleStyle = TextStyleValue.copyWith(AppTypography.headline, 0L, null, null, TextAlignValue(3), 4177919)
        val horizontalPadding = 32f
        // Pads the title 32 on the left and right and 42 on top. The trailing 8 tells the padding
        // helper which argument uses its default.
        val titleModifier = ModifierHelpers.paddingDefault(modifierRoot, horizontalPadding, 42f, horizontalPadding, 0.0f, 8)
        TextComposables.text(title, titleModifier.then(HorizontalAlignmentModifier(UiDefaults.alignCenterHorizontally)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                composerImpl, 0, 0, 65532)
        val inputModifier = ModifierHelpers.paddingAll(SizeModifiers.fillMaxWidth(modifierRoot), horizontalPadding)
        composerImpl.beginReplaceableGroup(-270267587)
        composerImpl.beginReplaceableGroup(-3687241)
        // The measurer, scope and helper state are each remembered in their own group. They are
        // created only when the slot still holds the EMPTY sentinel, so the same instances last
        // across recompositions.
        var measurer = composerImpl.rememberedValue()
        val emptyMarker = ComposeSentinels.EMPTY
        if (measurer === emptyMarker) {
            measurer = LayoutMeasurer()
            composerImpl.storeRemembered(measurer)
        }
        composerImpl.endGroup(false)
        val layoutMeasurer = measurer as LayoutMeasurer
        composerImpl.beginReplaceableGroup(-3687241)
        var scope = composerImpl.rememberedValue()
        if (scope === emptyMarker) {
            scope = ConstraintScope()
            composerImpl.storeRemembered(scope)
        }
        composerImpl.endGroup(false)
        val constraintScope = scope as ConstraintScope
        composerImpl.beginReplaceableGroup(-3687241)
        var helpersState = composerImpl.rememberedValue()
        if (helpersState === emptyMarker) {
            helpersState = ComposeSupport.createMutableState(false)
            composerImpl.storeRemembered(helpersState)
        }
        composerImpl.endGroup(false)
        // The constraint measure policy and the helpers-changed callback come from the remembered
        // scope, state and measurer, so the layout keeps its constraint state across
        // recompositions.
        val policyAndHelpers = ModifierHelpers.constraintMeasurePolicy(constraintScope, helpersState as MutableStateHolder, layoutMeasurer, composerImpl)
        val measurePolicy = policyAndHelpers.first
        val onHelpersChanged = policyAndHelpers.second
        // The input content gets the full dirty mask, so it can tell which of money, currency,
        // focus requester and callback changed.
        androidx.compose.ui.layout.a_2.a(MixedSupport.semanticsModifier(inputModifier, false, MeasurerSemanticsLambda(layoutMeasurer, 2)),
                MixedSupport.composableLambdaOf(composerImpl, -819894182, AmountInputContent(constraintScope, onHelpersChanged, focusRequester, money, onValueChanged, dirty, currency)),
                measurePolicy, composerImpl, 48, 0)
        // The five ends close, in reverse order, the groups opened above: the constraint group,
        // the content group, the node, and the two layout groups. The order must match, or the
        // composer's group stack goes out of step.
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
        composerImpl.endGroup(true)
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
    }
    // The restart scope is null when nothing was read that can trigger a recomposition. Otherwise
    // it is given a block that calls this function again with the original arguments and change
    // bits.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = MoneyInputRestartBlock(money, currency, focusRequester, onValueChanged, changed, 2)
    }
}

/**
 * Shows a question over a rating selector in a centred column. Its three arguments use slots 1-3,
 * 4-6 and 7-9 of the change bits.
 */
fun ratingQuestion(question: QuestionContent, rating: Int?, onRatingClick: Function1<*, *>, composer: ComposeContext, changed: Int) {
    val composerImpl = composer as ComposeContextImpl
    composerImpl.beginRestartGroup(-1059298522)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.hasChangedInstance(question)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.hasChanged(rating)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedInstance(onRatingClick)) 256 else 128)
    }
    // The same skip test for three arguments: all unchanged gives 2|16|128 = 146, and 146 and
    // 0x2db is 146. Any changed argument breaks the match.
    if ((dirty and 0x2db) == 146 && composerImpl.canSkip()) {
        composerImpl.skipRest()
    } else {
        val columnArrangement = Arrangements.center
        composerImpl.beginReplaceableGroup(-483455358)
        val modifierRoot = ModifierRoot.EMPTY
        val columnPolicy = ColumnLayout.measurePolicy(columnArrangement, UiDefaults.alignStart, composerImpl)
        composerImpl.beginReplaceableGroup(-1323940314)
        val density = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.e)
        val layoutDirection = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.k)
        val viewConfiguration = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.p)
        val nodeFactory = NodeSetters.factory
        val content = androidx.compose.ui.layout.a_2.l(modifierRoot)
        if (composerImpl.applier !is ApplierBase) {
            ComposeSupport.throwInvalidApplier()
        }
        composerImpl.beginNode()
        if (composerImpl.isInserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.reuseNode()
        }
        composerImpl.isReusing = false
        ComposeSupport.setNodeProperty(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
        ComposeSupport.setNodeProperty(composerImpl, density, NodeSetters.setDensity)
        ComposeSupport.setNodeProperty(composerImpl, layoutDirection, NodeSetters.setLayoutDirection)
        LayoutHelpers.invokeContentAndStartGroup(0, content, LayoutHelpers.wrapUpdater(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration, composerImpl, "composer", composerImpl), composerImpl, 2058660585)
        val horizontalPadding = 32f
        val questionModifier = ModifierHelpers.paddingDefault(modifierRoot, horizontalPadding, 92f, horizontalPadding, 0.0f, 8)
        // Shifting dirty left by 3 moves the question's change bits into the callee's second slot,
        // since the callee takes the modifier first.
        question.invoke(questionModifier.then(HorizontalAlignmentModifier(UiDefaults.alignCenterHorizontally)), composerImpl, (dirty shl 3) and 0x70)
        val ratingModifier = ModifierHelpers.paddingSymmetric(modifierRoot, 64f, 24f)
        composerImpl.beginReplaceableGroup(1157296644)
        // The click wrapper is rebuilt only when onRatingClick itself changed or nothing is
        // remembered yet. Otherwise the same wrapper instance is passed down, so the selector sees
        // a stable callback.
        val callbackChanged = composerImpl.hasChanged(onRatingClick)
        var onClick = composerImpl.rememberedValue()
        if (callbackChanged || onClick === ComposeSentinels.EMPTY) {
            onClick = RatingClickLambda(13, onRatingClick)
            composerImpl.storeRemembered(onClick)
        }
        composerImpl.endGroup(false)
        // Passes the rating's change bits in the second slot unchanged and sets 6 in the first
        // slot for the modifier built here.
        AppUtils.ratingSelector(ratingModifier, rating, onClick as Function1<*, *>, composerImpl, (dirty and 0x70) or 6)
        composerImpl.endGroup(false)
        composerImpl.endGroup(true)
        composerImpl.endGroup(false)
        composerImpl.endGroup(false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = QuestionRestartBlock(question, rating, onRatingClick, changed, 13)
    }
}

/**
 * A clickable row holding a checkbox and a reason text. Each bit in default marks an argument the
 * caller left out: bit 1 for the modifier, 2 for checked, 4 for reason and 8 for onClick.
 */
fun reasonCheckboxRow(changed: Int, default: Int, composer: ComposeContext, modifier: UiModifier?, reason: String, onClick: Function0<*>, checked: Boolean) {
    val composerImpl = composer as ComposeContextImpl
    composerImpl.beginRestartGroup(-1641501142)
    val defaultModifier = default and 1
    var modifierValue = modifier
    var dirty = if (defaultModifier != 0) {
        // A defaulted modifier sets both the unchanged and the changed bit of its slot (2|4 = 6).
        // The unchanged bit alone is enough for the skip test, so, for example, 6|16|128|1024 =
        // 1174 still matches 1170 after masking.
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.hasChanged(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedBoolean(checked)) 32 else 16)
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.hasChanged(reason)) 256 else 128)
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedInstance(onClick)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && composerImpl.canSkip()) {
        composerImpl.skipRest()
    } else {
        val modifierRoot = ModifierRoot.EMPTY
        if (defaultModifier != 0) {
            // Swaps in the empty modifier only when the caller left it out. The restart block
            // below then receives this resolved value.
            modifierValue = modifierRoot
        }
        // The whole row is clickable without a ripple, so tapping the text or the checkbox runs
        // the same onClick.
        val rowModifier = ClickModifiers.noRippleClickable(modifierValue, ClickLambda(2, onClick))
        val verticalAlignment = UiDefaults.alignCenterVertically
        composerImpl.beginReplaceableGroup(693286680)
        val rowPolicy = RowLayout.measurePolicy(Arrangements.start, verticalAlignment, composerImpl)
        composerImpl.beginReplaceableGroup(-1323940314)
        val density = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.e)
        val layoutDirection = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.k)
        val viewConfiguration = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.p)
        val nodeFactory = NodeSetters.factory
        val content = androidx.compose.ui.layout.a_2.l(rowModifier)
        if (composerImpl.applier !is ApplierBase) {
            ComposeSupport.throwInvalidApplier()
        }
        composerImpl.beginNode()
        if (composerImpl.isInserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.reuseNode()
        }
        composerImpl.isReusing = false
        ComposeSupport.setNodeProperty(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
        ComposeSupport.setNodeProperty(composerImpl, density, NodeSetters.setDensity)
        ComposeSupport.setNodeProperty(composerImpl, layoutDirection, NodeSetters.setLayoutDirection)
        LayoutHelpers.invokeContentAndStartGroup(0, content, LayoutHelpers.wrapUpdater(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration, composerImpl, "composer", composerImpl), composerImpl, 2058660585)
        val checkboxSize = 24f
        val sizeModifier = SizeModifier(checkboxSize, checkboxSize, checkboxSize, checkboxSize, true)
        val primaryColor = AppColors.primary
        val colors = CommonHelpers.checkboxColors(primaryColor, primaryColor, composerImpl, 4)
        composerImpl.beginReplaceableGroup(1157296644)
        val clickChanged = composerImpl.hasChanged(onClick)
        var onCheckedChange = composerImpl.rememberedValue()
        if (clickChanged || onCheckedChange === ComposeSentinels.EMPTY) {
            // The checkbox's change callback is remembered per onClick and wraps it, so checking
            // the box and tapping the row both go through the caller's handler.
            onCheckedChange = CheckboxChangeLambda(0, onClick)
            composerImpl.storeRemembered(onCheckedChange)
        }
        composerImpl.endGroup(false)
        // Shifting right by 3 moves checked's bits into the checkbox's first slot; 0x180 covers
        // the size modifier in its third slot.
        CheckboxComposables.checkbox(checked, onCheckedChange as Function0<*>, sizeModifier, false, null, colors, composerImpl, ((dirty shr 3) and 0xe) or 0x180, 24)
        TextComposables.text(reason, ModifierHelpers.paddingDefault(modifierRoot, 4f, 3f, 0.0f, 0.0f, 12), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, AppTypography.body, composerImpl, ((dirty shr 6) and 0xe) or 0x30, 1572864, 65532)
        // Ends the row's groups in the order they were opened, the node end passing true, so the
        // following endRestartGroup closes the outer group.
        GroupEnders.endGroups(composerImpl, false, true, false, false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ReasonRowRestartBlock(modifierValue, checked, reason, onClick, changed, default)
    }
}

/**
 * One star image, filled or outlined depending on selected, tinted with colorFilter and clickable
 * without a ripple. It uses the same default bits as reasonCheckboxRow.
 */
fun ratingStar(modifier: UiModifier?, selected: Boolean, colorFilter: TintFilter, onClick: Function0<*>, composer: ComposeContext, changed: Int, default: Int) {
    val composerImpl = composer as ComposeContextImpl
    composerImpl.beginRestartGroup(1153896685)
    val defaultModifier = default and 1
    var modifierValue = modifier
    var dirty = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.hasChanged(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedBoolean(selected)) 32 else 16)
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.hasChanged(colorFilter)) 256 else 128)
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedInstance(onClick)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && composerImpl.canSkip()) {
        composerImpl.skipRest()
    } else {
        if (defaultModifier != 0) {
            modifierValue = ModifierRoot.EMPTY
        }
        // Shifting left by 12 moves colorFilter's bits (7-9) into slot bits 19-21, the seventh
        // argument of the image call, which is where colorFilter is passed.
        ResourceComposables.imageComposable(kotlin.jvm.internal.o_2.C(if (selected) R.drawable.ic_rating_star_selected else R.drawable.ic_rating_star, composerImpl),
                null, ClickModifiers.noRippleClickable(modifierValue, ClickLambda(3, onClick)), null, null, 0.0f, colorFilter, composerImpl, ((dirty shl 12) and 0x380000) or 0x38,
                56)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = StarRestartBlock(modifierValue, selected, colorFilter, onClick, changed, default)
    }
}

/**
 * Draws a full-width, centred row of stars for a rating. When the callback is left out it is
 * replaced by a no-op, so taps are still handled without an error.
 */
fun ratingStarsRow(modifier: UiModifier?, rating: Int, onRatingChanged: Function1<*, *>?, composer: ComposeContext, changed: Int, default: Int) {
    val composerImpl = composer as ComposeContextImpl
    composerImpl.beginRestartGroup(1032858317)
    val defaultModifier = default and 1
    var modifierValue = modifier
    var dirty = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.hasChanged(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedInt(rating)) 32 else 16)
    }
    val defaultCallback = default and 4
    var callback = onRatingChanged
    if (defaultCallback != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.hasChangedInstance(onRatingChanged)) 256 else 128)
    }
    // This is the skip test of ratingQuestion inverted: the stars are drawn unless all three slots
    // show no change and the composer allows skipping.
    if ((dirty and 0x2db) != 146 || !composerImpl.canSkip()) {
        val modifierRoot = ModifierRoot.EMPTY
        if (defaultModifier != 0) {
            modifierValue = modifierRoot
        }
        if (defaultCallback != 0) {
            callback = NoOpRatingCallback.INSTANCE
        }
        val rowModifier = SizeModifiers.fillMaxWidth(modifierValue)
        val rowArrangement = Arrangements.center
        composerImpl.beginReplaceableGroup(693286680)
        val rowPolicy = RowLayout.measurePolicy(rowArrangement, UiDefaults.alignCenterVertically, composerImpl)
        composerImpl.beginReplaceableGroup(-1323940314)
        val density = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.e)
        val layoutDirection = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.k)
        val viewConfiguration = composerImpl.readLocal(androidx.compose.ui.platform.b1_2.p)
        val nodeFactory = NodeSetters.factory
        val content = androidx.compose.ui.layout.a_2.l(rowModifier)
        if (composerImpl.applier !is ApplierBase) {
            ComposeSupport.throwInvalidApplier()
        }
        composerImpl.beginNode()
        if (composerImpl.isInserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.reuseNode()
        }
        composerImpl.isReusing = false
        ComposeSupport.setNodeProperty(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
        ComposeSupport.setNodeProperty(composerImpl, density, NodeSetters.setDensity)
        ComposeSupport.setNodeProperty(composerImpl, layoutDirection, NodeSetters.setLayoutDirection)
        content.invoke(LayoutHelpers.wrapUpdater(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration, composerImpl, "composer", composerImpl), composerImpl, Integer.valueOf(0))
        composerImpl.beginReplaceableGroup(2058660585)
        composerImpl.beginReplaceableGroup(-492369756)
        // One mutable state, first false, is shared by all stars and their click handlers.
        var rememberedState = composerImpl.rememberedValue()
        val emptyMarker = ComposeSentinels.EMPTY
        if (rememberedState === emptyMarker) {
            rememberedState = ComposeSupport.createMutableState(false)
            composerImpl.storeRemembered(rememberedState)
        }
        composerImpl.endGroup(false)
        val starState = rememberedState as MutableStateHolder
        composerImpl.beginReplaceableGroup(1090422016)
        // Always five stars; those below the rating are selected and animated.
        for (index in 0 until 5) {
            // Stars with an index below the rating are selected. For example, a rating of 3
            // selects stars 0, 1 and 2, a rating of 0 selects none, and any rating of 5 or more
            // selects all five.
            val selected = index < rating
            composerImpl.beginReplaceableGroup(-492369756)
            // Each star remembers its own animatable starting at scale 1, because remembering
            // happens once per loop pass in a fixed order.
            var rememberedAnimatable = composerImpl.rememberedValue()
            if (rememberedAnimatable === emptyMarker) {
                rememberedAnimatable = AnimatableFactory.create(1.0f)
                composerImpl.storeRemembered(rememberedAnimatable)
            }
            composerImpl.endGroup(false)
            val starAnimatable = rememberedAnimatable as AnimatableValue
            // The effect is keyed on the rating, so every change to the rating cancels and
            // restarts each star's animation.
            EffectLaunchers.launchedEffect(rating, StarAnimationEffect(starAnimatable, index, starState, null), composerImpl)
            val scale = if (selected) (starAnimatable.currentValue() as Number).toFloat() else 1.0f
            // Unselected stars, and selected stars at rest, keep the plain modifier. A scaling
            // layer is added only while a scale other than 1 is running.
            val starModifier = if (scale == 1.0f) {
                modifierRoot
            } else {
                androidx.compose.ui.graphics.a_2.k(modifierRoot, scale, scale, 0.0f, 0.0f, null, false, 131068)
            }
            composerImpl.beginReplaceableGroup(-438130282)
            // The tint colour animates between the inactive and active colours whenever a star
            // changes its selected state.
            val colorState = ColorAnimations.animateColor(if (!selected) AppColors.inactive else AppColors.active, null, null, composerImpl, 0, 14)
            val tint = FilterFactory.tintFilter(5, (colorState.value as ColorValue).packedValue)
            composerImpl.endGroup(false)
            val boxedIndex: Int? = index
            composerImpl.beginReplaceableGroup(1618982084)
            // The star's click handler is rebuilt when the shared state, the callback or the index
            // changes, and is otherwise reused from the previous composition.
            val callbacksChanged = composerImpl.hasChanged(starState) or composerImpl.hasChanged(callback)
            val anyChanged = composerImpl.hasChanged(boxedIndex) or callbacksChanged
            var onClick = composerImpl.rememberedValue()
            if (anyChanged || onClick === emptyMarker) {
                onClick = StarClickLambda(callback, index, starState)
                composerImpl.storeRemembered(onClick)
            }
            composerImpl.endGroup(false)
            // Each star is called with 0 change bits, so ratingStar itself asks the composer about
            // each argument.
            ratingStar(starModifier, selected, tint, onClick as Function0<*>, composerImpl, 0, 0)
        }
        GroupEnders.endGroups(composerImpl, false, false, true, false)
        composerImpl.endGroup(false)
    } else {
        composerImpl.skipRest()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // The restart block gets the resolved modifier and callback, so a restart keeps the
        // defaults that were filled in here.
        restartScope.updateBlock = RatingBarRestartBlock(modifierValue, rating, callback, changed, default)
    }
}

// Animates a star to the given scale after a delay, then back to its normal size.
suspend fun animateStarBounce(animatable: AnimatableValue, targetScale: Float, delayMillis: Int) {
    // Each call suspends until its animation ends, so the bounce grows, or shrinks, to targetScale
    // over 250 ms after the delay and then returns to 1 over 100 ms.
    animatable.animateTo(targetScale, TweenAnimation(250, delayMillis))
    animatable.animateTo(1.0f, TweenAnimation(100))
}

/**
 * Searches the first size elements of an ascending array. It returns the index of a match, or the
 * bitwise inverse of the insertion point. For example, for [1,3,5] and 4: middle 1 gives 3, so low
 * becomes 2; middle 2 gives 5, so high becomes 1; the result is inv(2) = -3.
 */
fun binarySearchIndex(size: Int, value: Int, array: IntArray): Int {
    var high = size - 1
    var low = 0
    while (low <= high) {
        // The unsigned shift halves the sum without giving a negative middle index if low + high
        // overflows.
        val middle = (low + high) ushr 1
        val middleValue = array[middle]
        if (middleValue < value) {
            low = middle + 1
            continue
        }
        // After the less-than test, this test is true only for equality. A larger value moves high
        // below the middle instead.
        if (middleValue <= value) {
            return middle
        }
        high = middle - 1
    }
    return low.inv()
}

fun View.setGone(gone: Boolean) {
    // Uses GONE, not INVISIBLE, so a hidden view also stops taking up layout space.
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun closeQuietly(closeable: Closeable?) {
    // Does nothing for null. Only IOException from close is ignored; any other exception still
    // reaches the caller.
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * Same null-safe equality as objectsEqual: a null first argument is equal only to null.
 */
fun areEqual(first: Any?, second: Any?): Boolean {
    var equal = true
    if (first !== second) {
        if (first != null) {
            if (!first.equals(second)) {
                return false
            }
        } else {
            equal = false
        }
    }
    return equal
}

// Runs the callable directly inside a transaction, otherwise on the transaction context with cancellation support.
fun executeCancellable(database: DatabaseBase, signal: CancellationSignal?, callable: Callable<*>, continuation: ContinuationRef<Any?>): Any? {
    // Inside an open transaction the callable runs right away on the current thread, so it stays
    // within that transaction.
    val result: Any?
    if (database.isOpen() && database.inTransaction()) {
        result = callable.call()
    } else {
        // Otherwise it prefers the dispatcher of a transaction already in the coroutine context,
        // and falls back to the database's transaction context only when there is none.
        val transactionElement = continuation.context.get(TransactionElement.KEY)
        var dispatcherContext = transactionElement?.transactionDispatcher
        if (dispatcherContext == null) {
            dispatcherContext = MixedSupport.transactionContext(database)
        }
        val cancellable = CancellableContinuationHolder(1, ContinuationInterceptors.intercepted(continuation))
        cancellable.initCancellability()
        // The callable runs as a separate job in the global scope and resumes the cancellable
        // continuation with its result.
        val job = CoroutineUtils.launchIn(GlobalScopeHolder.INSTANCE, dispatcherContext, null, CancellableCallableBlock(callable, cancellable, null), 2)
        // If the continuation is cancelled, the handler receives the cancellation signal and the
        // job, which ties the database-side signal to the coroutine's cancellation.
        cancellable.onCancellation(CancelSignalHandler(signal, 7, job))
        result = cancellable.getResult()
    }
    return result
}

fun executeQuery(database: DatabaseBase, callable: Callable<*>, continuation: ContinuationRef<Any?>): Any? {
    val result: Any?
    if (database.isOpen() && database.inTransaction()) {
        result = callable.call()
    } else {
        val transactionElement = continuation.context.get(TransactionElement.KEY)
        var dispatcherContext = transactionElement?.transactionDispatcher
        if (dispatcherContext == null) {
            dispatcherContext = MixedSupport.queryContext(database)
        }
        // Without a transaction, the callable runs on the query context, or on a transaction
        // dispatcher already in the coroutine context. Unlike executeCancellable, no cancellation
        // signal is linked.
        result = CoroutineUtils.runWithContext(continuation, dispatcherContext, CallableBlock(callable, null))
    }
    return result
}

fun bitmapDescriptorFromBitmap(bitmap: Bitmap?): BitmapDescriptorRef {
    // A null bitmap throws NullPointerException before any binder call is made.
    if (bitmap == null) {
        throw NullPointerException("image must not be null")
    }
    try {
        val factory = bitmapDescriptorFactory
        // The factory must already be set by initializeMaps; if it is not, this check fails before
        // any parcel is sent.
        CheckUtils.checkNotNullWithMessage(factory, "IBitmapDescriptorFactory is not initialized")
        val proxy: BinderProxyBase = factory as BitmapFactoryProxy
        val parcel = proxy.obtainParcel()
        ParcelWriter.writeParcelable(parcel, bitmap)
        // Sends the bitmap in a parcel with transaction code 6 and reads a strong binder back from
        // the reply. The reply is recycled once the binder has been read.
        val reply = proxy.transactAndReadReply(parcel, 6)
        val wrapper = WrappedObjectStub.fromBinder(reply.readStrongBinder())
        reply.recycle()
        return BitmapDescriptorRef(wrapper)
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}

// Reads an address from either the PayPal/Venmo shape or the Google Pay shape.
fun postalAddressFromJson(json: JSONObject?): com.braintreepayments.api.h0_2 {
    // A null JSON object gives a new, empty h0_2 instance.
    val address: com.braintreepayments.api.h0_2
    if (json != null) {
        var street1 = optStringOrFallback("street1", null, json)
        var street2 = optStringOrFallback("street2", null, json)
        var country = optStringOrFallback("country", null, json)
        // Each field tries the alternative keys in turn and keeps the first non-null value. For
        // example, street1 is read from "street1", then "line1", then "addressLine1".
        if (street1 == null) {
            street1 = optStringOrFallback("line1", null, json)
        }
        if (street2 == null) {
            street2 = optStringOrFallback("line2", null, json)
        }
        if (country == null) {
            country = optStringOrFallback("countryCode", null, json)
        }
        if (street1 == null) {
            street1 = optStringOrFallback("addressLine1", null, json)
        }
        if (street2 == null) {
            street2 = optStringOrFallback("addressLine2", null, json)
        }
        // This branch is taken when no street line was found under any key and a "name" key is
        // present. Here every missing key becomes an empty string instead of null.
        if (street1 == null && optStringOrFallback("name", null, json) != null) {
            address = com.braintreepayments.api.h0_2()
            address.b = optStringOrFallback("name", "", json)
            address.c = optStringOrFallback("phoneNumber", "", json)
            address.d = optStringOrFallback("address1", "", json)
            // address2 to address5 are joined with newline separators before the result goes
            // through x_2.T.
            address.e = kotlin.text.x_2.T(optStringOrFallback("address2", "", json) + "\n" + optStringOrFallback("address3", "", json) + "\n"
                    + optStringOrFallback("address4", "", json) + "\n" + optStringOrFallback("address5", "", json)).toString()
            address.f = optStringOrFallback("locality", "", json)
            address.g = optStringOrFallback("administrativeArea", "", json)
            address.j = optStringOrFallback("countryCode", "", json)
            address.h = optStringOrFallback("postalCode", "", json)
            address.i = optStringOrFallback("sortingCode", "", json)
        } else {
            address = com.braintreepayments.api.h0_2()
            // In this branch missing keys stay null. Recipient, city and state are then filled
            // from "fullName", "adminArea2" and "adminArea1" only when their first key gave
            // nothing.
            address.b = optStringOrFallback("recipientName", null, json)
            address.d = street1
            address.e = street2
            address.f = optStringOrFallback("city", null, json)
            address.g = optStringOrFallback("state", null, json)
            address.h = optStringOrFallback("postalCode", null, json)
            address.j = country
            val recipientName = address.b
            address.b = recipientName ?: optStringOrFallback("fullName", null, json)
            val locality = address.f
            address.f = locality ?: optStringOrFallback("adminArea2", null, json)
            val region = address.g
            address.g = region ?: optStringOrFallback("adminArea1", null, json)
        }
    } else {
        address = com.braintreepayments.api.h0_2()
    }
    return address
}

fun apiExceptionFromStatus(status: Status): ApiException {
    // When the status's e field is set, a ResolvableApiException is returned; otherwise a plain
    // ApiException wrapping the same status.
    if (status.e != null) {
        return ResolvableApiException(status)
    }
    return ApiException(status)
}

/**
 * Opens the fixed share URI. Devices at API level 23 and above use the combined flag value; older
 * ones use FLAG_UPDATE_CURRENT alone.
 */
fun Context.createShareIntent() = PendingIntent.getActivity(this, 0, Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example//widget")),
        if (Build.VERSION.SDK_INT >= 23) 201326592 else PendingIntent.FLAG_UPDATE_CURRENT)

/** The drawable drawn to fill a bitmap of width x height. */
fun Context.drawableToBitmap(drawableId: Int, width: Int, height: Int): Bitmap {
    // Throws NullPointerException if the drawable cannot be loaded. The bitmap is in pixels, so
    // callers pass dp values already converted.
    val drawable = ContextCompatShim.getDrawableCompat(this, drawableId)!!
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Setting bounds to the full bitmap makes the drawable stretch to fill it, whatever its own
    // size is.
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * The item id is put into the URI as given, so a null id becomes the text "null" in the path.
 */
fun Context.createItemIntent(value: String?) = PendingIntent.getActivity(this, 0, Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/item/" + value + "/widget")),
        if (Build.VERSION.SDK_INT >= 23) 201326592 else PendingIntent.FLAG_UPDATE_CURRENT)

fun Context.getPickupDayLabel(favouriteWidgetItem: FavouriteWidgetItem): String {
    // Today and tomorrow get fixed labels; any other day shows the formatted start time.
    // intervalStart must be non-null, or the !! throws.
    val label = if (DateUtils.isToday(favouriteWidgetItem.pickupInterval.intervalStart!!)) {
        getString(R.string.fav_widget_collection_time_label_today)
    } else if (DateUtils.isTomorrow(favouriteWidgetItem.pickupInterval.intervalStart!!)) {
        getString(R.string.fav_widget_collection_time_label_tomorrow)
    } else {
        DateUtils.formatTime(this, favouriteWidgetItem.pickupInterval.intervalStart!!)
    }
    return label!!
}

/**
 * An explicit broadcast to the large widget provider carrying the given action. Because Intent
 * equality includes the action, each action gets its own PendingIntent even with request code 0.
 */
fun Context.createLargeWidgetBroadcast(action: String) = PendingIntent.getBroadcast(this, 0, Intent(this, FavouritesLargeWidget::class.java).apply { this.action = action }, if (Build.VERSION.SDK_INT >= 23) 201326592 else PendingIntent.FLAG_UPDATE_CURRENT)

/**
 * The same broadcast PendingIntent, aimed at the small widget provider.
 */
fun Context.createSmallWidgetBroadcast(action: String) = PendingIntent.getBroadcast(this, 0, Intent(this, FavouritesSmallWidget::class.java).apply { this.action = action }, if (Build.VERSION.SDK_INT >= 23) 201326592 else PendingIntent.FLAG_UPDATE_CURRENT)

/**
 * Opens the favourites map URI, using the same flag choice as the other activity PendingIntents
 * here.
 */
fun Context.createFavoritesMapIntent() = PendingIntent.getActivity(this, 0, Intent(Intent.ACTION_VIEW, Uri.parse("http://share.app.example/stores/map/favorites/widget")),
        if (Build.VERSION.SDK_INT >= 23) 201326592 else PendingIntent.FLAG_UPDATE_CURRENT)

// Loads the maps delegates once and reports the renderer in use; returns 0 or a Play services error code.
@Synchronized
fun initializeMaps(context: Context?): Int {
    // Returns 0 when the maps are ready, or the Play services error code when the creator cannot
    // be loaded. Being synchronized, concurrent callers cannot both load the creator.
    if (context == null) {
        throw NullPointerException("Context is null")
    }
    Log.d("h", "preferredRenderer: " + "null")
    // A successful earlier call makes every later call return 0 at once, so the factories and
    // renderer are set only once per process.
    if (mapsInitialized) {
        return 0
    }
    val creator: CreatorProxy
    try {
        creator = CreatorLoader.loadCreator(context)
    } catch (e: GooglePlayServicesNotAvailableException) {
        // If Play services is not available, the error code is returned and mapsInitialized stays
        // false, so a later call tries again.
        return e.errorCode
    }
    try {
        val cameraUpdateFactory = creator.getCameraUpdateFactory()
        CheckUtils.checkNotNullValue(cameraUpdateFactory)
        // The camera factory is always replaced, but the bitmap factory is stored only if none is
        // held yet.
        CameraUpdateFactoryHolder.cameraUpdateFactory = cameraUpdateFactory
        val bitmapFactory = creator.getBitmapDescriptorFactory()
        if (bitmapDescriptorFactory == null) {
            CheckUtils.checkNotNullWithMessage(bitmapFactory, "delegate must not be null")
            bitmapDescriptorFactory = bitmapFactory
        }
    } catch (e: RemoteException) {
        // A RemoteException while fetching the factories is rethrown before mapsInitialized is
        // set, so a failed setup is not recorded as done.
        throw RuntimeRemoteException(e)
    }
    // Marked as initialized before the renderer query, so a failure in the block below is only
    // logged and the call still returns 0.
    mapsInitialized = true
    try {
        val reply = creator.transactAndReadReply(creator.obtainParcel(), 9)
        val rendererType = reply.readInt()
        reply.recycle()
        // Only a renderer type of 2 changes the renderer; any other reply keeps the current one.
        if (rendererType == 2) {
            renderer = MapRenderer.LATEST
        }
        val contextWrapper = WrappedObjectStub(context)
        val parcel = creator.obtainParcel()
        ParcelWriter.writeInterface(parcel, contextWrapper)
        parcel.writeInt(0)
        // Sends the wrapped context and a 0 as a one-way call with code 10 to the creator, without
        // waiting for a reply.
        creator.transactOneway(parcel, 10)
    } catch (e: RemoteException) {
        Log.e("h", "Failed to retrieve renderer type or log initialization.", e)
    }
    Log.d("h", "loadedRenderer: " + renderer.toString())
    return 0
}

/**
 * True for a device with the watch feature below API 24. Otherwise the answer depends on the
 * "cn.google" feature: true when it is present, except on a platform accepted by
 * isSupportedPlatform below API 30, which gives false.
 */
fun isRestrictedDevice(context: Context): Boolean {
    val packageManager = context.packageManager
    if (isWatchFeatureCache == null) {
        isWatchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch")
    }
    // Watches at API 24 and above go through the same feature check as other devices.
    if (!isWatchFeatureCache!! || Build.VERSION.SDK_INT >= 24) {
        if (hasCnGoogleFeatureCache == null) {
            hasCnGoogleFeatureCache = context.packageManager.hasSystemFeature("cn.google")
        }
        if (!hasCnGoogleFeatureCache!! || CheckUtils.isSupportedPlatform() && Build.VERSION.SDK_INT < 30) {
            return false
        }
    }
    return true
}

/**
 * Queues a fixed-size load of url into the given RemoteViews view through a WidgetUpdateTarget,
 * without any transformation. The call returns before the image arrives.
 */
fun loadWidgetImage(context: Context, remoteViews: RemoteViews, componentName: ComponentName, resViewId: Int, url: String, resWidth: Int, resHeight: Int) {
    val builder = RequestBuilder(context)
    builder.data = url
    builder.target = WidgetUpdateTarget(context, componentName, remoteViews, resViewId)
    builder.resolvedLifecycle = null
    builder.resolvedSizeResolver = null
    builder.resolvedScale = 0
    val size = ImageSize(PixelDimension(resWidth), PixelDimension(resHeight))
    // The requested size is exact, so the caller's pixel size decides the decoded bitmap size.
    builder.sizeResolver = FixedSizeResolver(size)
    builder.resolvedLifecycle = null
    builder.resolvedSizeResolver = null
    builder.resolvedScale = 0
    val request = builder.build()
    UiDefaults.imageLoader(context).enqueue(request)
}

/**
 * Same flow as bindSmallWidgetItem, plus the store and item name texts. Its cover is 304 dp wide,
 * and image updates are sent to the large widget provider.
 */
fun bindLargeWidgetItem(context: Context, remoteViews: RemoteViews, favouriteWidgetItem: FavouriteWidgetItem?, viewCoverPictureId: Int, viewLogoPictureId: Int, viewInfoId: Int, viewItemNameId: Int, viewPickupTimeId: Int, viewPickupDayId: Int, itemContainerId: Int, emptyViewId: Int?) {
    remoteViews.run {
        if (favouriteWidgetItem != null) {
            setViewVisibility(itemContainerId, View.VISIBLE)
            emptyViewId?.let { setViewVisibility(it, View.GONE) }

            if (AppUtils.isEmptyString(favouriteWidgetItem.coverPicture.currentUrl)) {
                // The placeholder matches the 304 by 88 dp cover request, so the placeholder and
                // the loaded image take the same space.
                setImageViewBitmap(viewCoverPictureId, context.drawableToBitmap(R.drawable.widget_empty_favourite_background, AppUtils.dpToPx(304), AppUtils.dpToPx(88)))
            } else {
                loadWidgetImage(context, remoteViews, ComponentName(context, FavouritesLargeWidget::class.java), viewCoverPictureId, favouriteWidgetItem.coverPicture.currentUrl!!, AppUtils.dpToPx(304), AppUtils.dpToPx(88))
            }

            if (AppUtils.isEmptyString(favouriteWidgetItem.logoPicture.currentUrl)) {
                setImageViewBitmap(viewLogoPictureId, context.drawableToBitmap(R.drawable.light_grey_circle_bg, AppUtils.dpToPx(40), AppUtils.dpToPx(40)))
            } else {
                loadWidgetImageFallback(context, remoteViews, ComponentName(context, FavouritesLargeWidget::class.java), viewLogoPictureId, favouriteWidgetItem.logoPicture.currentUrl!!, AppUtils.dpToPx(40), AppUtils.dpToPx(40))
            }

            // The store and branch text is set as given, including when it is null.
            setTextViewText(viewInfoId, favouriteWidgetItem.storeNameAndBranch)
            // Falls back to the default name when the item has none or repeats the store name.
            val itemName = if (context == null) {
                ""
            } else if (!favouriteWidgetItem.itemName.isNullOrEmpty() && favouriteWidgetItem.storeName != favouriteWidgetItem.itemName) {
                favouriteWidgetItem.itemName!!
            } else {
                context.getString(R.string.item_view_default_item_name)!!
            }
            setTextViewText(viewItemNameId, itemName)
            setTextViewText(viewPickupDayId, context.getPickupDayLabel(favouriteWidgetItem))
            setTextViewText(viewPickupTimeId, DateUtils.getTimeInterval(context, favouriteWidgetItem.pickupInterval))
            // Like the small widget, each item's click opens its own item URI.
            setOnClickPendingIntent(itemContainerId, context.createItemIntent(favouriteWidgetItem.itemId))
        } else {
            setViewVisibility(itemContainerId, View.GONE)
            emptyViewId?.let {
                setViewVisibility(it, View.VISIBLE)
                // The empty slot of the large widget opens the same share URI as the small one.
                setOnClickPendingIntent(it, context.createShareIntent())
            }
        }
    }
}
