package app.trackers

import android.content.Context
import java.io.File

/** Appends consented events to the app's event report file, one line per event. */
class EventReporter(val context: Context) {
    val file: File
        get() = File(context.filesDir, "event_report.log")

    @Synchronized
    fun report(name: String, values: Map<String, String>) {
        file.appendText(
            buildString {
                append(System.currentTimeMillis()).append('\t').append(name)
                values.forEach { (k, v) -> append('\t').append(k).append('=').append(v) }
                append('\n')
            }
        )
    }
}
