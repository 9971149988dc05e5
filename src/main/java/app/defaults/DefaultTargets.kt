package app.defaults

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** What each data store starts again from when its file is corrupt: empty preferences. */
object DefaultTargets {
    @JvmField
    val TOKEN_PREFERENCES: (CorruptionException) -> Preferences = { emptyPreferences() }

    @JvmField
    val TRACKING_PREFERENCES: (CorruptionException) -> Preferences = { emptyPreferences() }

    @JvmField
    val SESSION_PREFERENCES: (CorruptionException) -> Preferences = { emptyPreferences() }
}
