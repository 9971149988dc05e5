package storage

/** The user's own switches, kept in [PreferenceStore.settings]; read through prefs.readBoolean. */
object UserSettings
