package app.trackers

import android.content.Context

/** Remembers the last marketing consent the analytics saw, so a change of mind is noticed once. */
class ConsentStore(context: Context) {
    private val prefs = context.getSharedPreferences("consent.PREF", Context.MODE_PRIVATE)

    val hasConsent: Boolean
        get() = prefs.getBoolean("consent", false)

    /** Stores [allowed]; true when it differs from what was stored before. */
    fun update(allowed: Boolean): Boolean {
        if (prefs.contains("consent") && hasConsent == allowed) return false
        prefs.edit().putBoolean("consent", allowed).apply()
        return true
    }
}
