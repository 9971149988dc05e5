package com.app.tgtg

import android.app.Application
import android.content.Context
import app.di.AppComponent
import app.settings.AppSettings

/** The application: creates the app's object graph once, at start, and hands it out. */
class MainApplication : Application() {
    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        AppSettings.init(this)
        appComponent = AppComponent(this)
    }

    companion object {
        @JvmStatic
        fun component(context: Context): AppComponent =
            (context.applicationContext as MainApplication).appComponent
    }
}
