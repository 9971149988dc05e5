package base

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory

/** The bases' way to app.di.ViewModelFactory (ViewModelCreator's instances). */
object DefaultViewModelFactory {
    fun of(context: Context, default: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ViewModelFactory.of(context, default)
}
