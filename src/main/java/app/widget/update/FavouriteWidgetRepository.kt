/*
 * Loads the widget favourites from the API and makes the placed favourites widgets redraw.
 * update() runs on the injected scheduler, looks up the widget ids for each provider class name in
 * this app's package, and sends a widget-update broadcast only to providers with at least one
 * placed widget.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.api.ApiService
import app.tracking.UserRepository
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import io.reactivex.rxjava3.core.Scheduler

/** The favourites the home-screen widgets show, and the refresh of those widgets. */
class FavouriteWidgetRepository(
    val context: Context,
    val apiService: ApiService,
    val userRepository: UserRepository,
    val scheduler: Scheduler,
) {
    companion object {
        /**
         * These class names are resolved against context.packageName in update().
         */
        val widgetProviders = listOf("com.app.tgtg.favWidget.FavouritesLargeWidget", "com.app.tgtg.favWidget.FavouritesSmallWidget")
    }

    suspend fun fetch(): Result<FavouriteWidgetResponse> = apiService.getFavouriteWidgetItems()

    /** Asks every placed favourites widget to redraw (after a favourite changed). */
    fun update() {
        // The work runs on the given scheduler, not the caller's thread; a null manager ends it
        // without any broadcast.
        scheduler.scheduleDirect {
            val manager = AppWidgetManager.getInstance(context) ?: return@scheduleDirect
            for (provider in widgetProviders) {
                val component = ComponentName(context.packageName, provider)
                val ids = manager.getAppWidgetIds(component)
                // This provider has no placed widgets, so the loop skips to the next one.
                if (ids == null || ids.isEmpty()) continue
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(component)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }
}
