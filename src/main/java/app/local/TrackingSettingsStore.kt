package app.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The user's tracking (marketing data) choice for this device, kept in the tracking data store. */
class TrackingSettingsStore(
    val dataStore: DataStore<Preferences>,
    val deviceId: String,
) {
    companion object {
        val allowMarketingDataCollection = booleanPreferencesKey("allowMarketingDataCollection")
        val isTrackingSettingsSaved = booleanPreferencesKey("isTrackingSettingsSaved")
    }

    /** Tracking is off until the user allows it. */
    val isEnabled: Boolean
        get() = runBlocking { dataStore.data.first()[allowMarketingDataCollection] ?: false }

    /** True once the user has made a choice (or accepted the default). */
    val isSaved: Boolean
        get() = runBlocking { dataStore.data.first()[isTrackingSettingsSaved] ?: false }

    fun setTrackingEnabled(enabled: Boolean) = runBlocking {
        dataStore.edit {
            it[allowMarketingDataCollection] = enabled
            it[isTrackingSettingsSaved] = true
        }
        Unit
    }

    fun setDefaultAccepted(accepted: Boolean) = runBlocking {
        dataStore.edit { it[isTrackingSettingsSaved] = accepted }
        Unit
    }
}
