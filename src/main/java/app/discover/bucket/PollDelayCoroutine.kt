/*
 * Suspends for one second when the version passed in differs from the stored one, and otherwise
 * returns at once.
 */
package app.discover.bucket

import kotlinx.coroutines.delay

class PollDelayCoroutine(val version: Long) {
    suspend fun poll(version: Long) {
        if (version != this.version) {
            delay(1000L)
        }
    }
}
