package com.app.tgtg

import android.app.Application
import android.content.Context
import app.di.AppComponent
import app.settings.AppSettings
import app.tracking.UnauthorizedWatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The application: creates the app's object graph once, at start, and hands it out. */
class MainApplication : Application() {
    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        appComponent = AppComponent(this)
        watchSession()
    }

    /**
     * Logs the user out once the server refuses the session (the token manager's authorized state
     * turns false). The user repository is built only then, so the server setting is read late.
     */
    private fun watchSession() {
        val component = appComponent
        component.coroutineScopeProvider.get().launch {
            component.tokenManagerProvider.get().authorizedState.first { !it }
            UnauthorizedWatcher(component.userRepositoryProvider.get()).watch()
        }
    }

    companion object {
        @JvmStatic
        fun component(context: Context): AppComponent =
            (context.applicationContext as MainApplication).appComponent
    }
}
