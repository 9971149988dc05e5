package app.trackers

import android.content.Context
import android.util.Log

/** Writes every analytics event to the log and keeps the latest ones for the debug screens. */
class EventLogger(val context: Context) {
    val recent = ArrayDeque<String>()

    @Synchronized
    fun log(name: String, values: Map<String, String>) {
        val line = if (values.isEmpty()) name else "$name $values"
        Log.d("Analytics", line)
        recent.addLast(line)
        while (recent.size > 100) recent.removeFirst()
    }
}
