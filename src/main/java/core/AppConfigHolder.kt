package core

import dagger.Lazy

/**
 * The signed-in user as the background senders see it. The app's graph points [userIdSource] at
 * its user repository when it is created.
 */
class AppConfigHolder private constructor() {
    @Volatile
    var userIdSource: (() -> String?)? = null

    fun getUserId(): String? = userIdSource?.invoke()

    /** Whether the server blocks this app version (its message screen then cannot be closed). */
    @Volatile
    var blockApp: Boolean = false

    companion object {
        private val holder = AppConfigHolder()

        @JvmStatic
        val instance: Lazy<AppConfigHolder> = Lazy { holder }

        /** The holder itself, under the name the home screen reads it by. */
        @JvmStatic
        val config: AppConfigHolder
            get() = holder
    }
}
