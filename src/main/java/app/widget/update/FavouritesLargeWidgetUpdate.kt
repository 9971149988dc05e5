/*
 * Chooses one WidgetState for all large favourites widgets and passes it to WidgetRenderer.update
 * for each id in allWidgetIds. Account checks run first. When offline, the last cached response is
 * used. Otherwise the repository is fetched; a success replaces the cache and a failure is logged.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import com.app.tgtg.favWidget.FavouritesLargeWidget
import kotlinx.coroutines.CoroutineScope
import logging.AnalyticsLogger
import app.util.StringUtils
import rendering.WidgetRenderer
import core.AppConfigHolder
import app.settings.AppSettings
import app.util.AppUtils

suspend fun CoroutineScope.FavouritesLargeWidgetUpdate(
    widget: FavouritesLargeWidget,
    context: Context,
    allWidgetIds: IntArray,
    awm: AppWidgetManager,
){
    // Logged-out wins over business mode because the when checks it first; null means neither
    // applies and the update goes on.
    val state = when {
        !widget.userRepository.isLoggedIn() -> WidgetState.LoggedOut
        StringUtils.getBoolean(AppConfigHolder.BOOLEAN, AppSettings.settings, "isBusinessMode") -> WidgetState.BusinessMode
        else -> null
    }
    state?.let { s ->
        for (widgetId in allWidgetIds) {
            WidgetRenderer.update(context, awm, widgetId, s)
        }
        return
    }

    // Online with a cache, the cache and response flag are cleared before fetching, so a failed
    // fetch leaves nothing cached for a later offline update.
    if(AppSettings.hasCachedResponse() && AppUtils.isNetworkAvailable(context)){
        AppSettings.setCachedResponse(null)
        AppSettings.setResponseFlag(false)
    }

    // Without a connection, show the last cached response
    if(!AppUtils.isNetworkAvailable(context)){
        // No cache, or cached items that are null or empty, both end as ResponseIsEmpty.
        val finalState = AppSettings.getCachedResponse()?.let {
            if (it.items.isNullOrEmpty()) WidgetState.ResponseIsEmpty
            else WidgetState.FavouritesWidgetData(it.currentTime, it.items)
        } ?: WidgetState.ResponseIsEmpty

        for (widgetId in allWidgetIds) {
            WidgetRenderer.update(context, awm, widgetId, finalState)
        }
        return
    }

    val result = widget.repository().fetch()
    result.onSuccess { data ->
        AppSettings.setCachedResponse(data)
        val finalState = if (data.items.isNullOrEmpty()) {
            // With empty items, a noOfFavourites of 0 gives NoFavourites and any other count gives
            // LoginOnDevice with an empty string.
            if (data.noOfFavourites == 0) WidgetState.NoFavourites else WidgetState.LoginOnDevice("")
        } else {
            WidgetState.FavouritesWidgetData(data.currentTime, data.items)
        }
        for (widgetId in allWidgetIds) {
            WidgetRenderer.update(context, awm, widgetId, finalState)
        }
    }.onFailure { error ->
        AnalyticsLogger.logError(error)
        val finalState = WidgetState.WidgetError
        for (widgetId in allWidgetIds) {
            WidgetRenderer.update(context, awm, widgetId, finalState)
        }
    }
}
