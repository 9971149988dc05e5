package app.animation

import android.content.Context

/**
 * The A/B experiment variants this user is in, by experiment key, as last stored in the
 * "experiments" preferences. An experiment the user is not in has no variant (null).
 */
class ExperimentManager(context: Context) {
    private val prefs = context.getSharedPreferences("experiments", Context.MODE_PRIVATE)

    fun getVariant(key: ExperimentKeys): String? = prefs.getString(key.key, null)
}
