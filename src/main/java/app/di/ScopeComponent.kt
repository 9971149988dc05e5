package app.di

import androidx.lifecycle.SavedStateHandle
import app.animation.ExperimentManager

/** What one view model gets from its own scope: its saved state, and the app graph. */
class ScopeComponent(
    val appComponent: AppComponent,
    val savedStateHandle: SavedStateHandle,
) {
    /** A new manager for each view model, reading the variants stored at that moment. */
    fun experimentManager(): ExperimentManager = ExperimentManager(appComponent.contextModule.applicationContext)
}
