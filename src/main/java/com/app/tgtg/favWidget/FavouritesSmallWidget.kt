/*
 * Serves update broadcasts for the small widget. It takes the app's dependency graph, keeps the
 * broadcast alive with goAsync and runs FavouritesSmallWidgetUpdate in a coroutine on the app's
 * scope. The lateinit component is only set inside onUpdate, so userRepository and repository()
 * fail if they are read before an update.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.di.AppComponent
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository
import app.widget.update.FavouritesSmallWidgetUpdate
import com.app.tgtg.MainApplication
import kotlinx.coroutines.launch

/** The small favourites home-screen widget: each update broadcast renders the user's favourites into every placed one. */
class FavouritesSmallWidget : AppWidgetProvider() {
    private lateinit var component: AppComponent

    val userRepository: UserRepository get() = component.userRepositoryProvider.get()

    fun repository(): FavouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Assigned before launch, so the coroutine can rely on the accessors above.
        component = MainApplication.component(context)
        val pending: PendingResult? = goAsync()
        component.coroutineScopeProvider.get().launch {
            try {
                FavouritesSmallWidgetUpdate(this@FavouritesSmallWidget, context, appWidgetIds, appWidgetManager)
            } finally {
                // Placed in finally so the broadcast ends whether the update returns or throws.
                // Leaving it out would keep the pending result open.
                pending?.finish()
            }
        }
    }
}
