/*
 * Resolves a preferences DataStore file by index. It goes through the application context, so the
 * file's location does not depend on an activity.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/** The file of data store [index]: 2 tokens, 3 session, 4 tracking. */
class PreferencesFileProducer(val context: Context, val index: Int) : () -> File {
    override fun invoke(): File = context.applicationContext.preferencesDataStoreFile(
        when (index) {
            2 -> "token_preferences"
            3 -> "session_preferences"
            // Any index outside 2 to 4 throws when the file is requested.
            4 -> "tracking_preferences"
            else -> throw IllegalArgumentException("no data store $index")
        }
    )
}
