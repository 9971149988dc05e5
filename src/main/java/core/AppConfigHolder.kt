package core

import dagger.Lazy

/** The signed-in user as the background senders see it; the user repository sets the id at sign-in. */
class AppConfigHolder private constructor() {
    @Volatile
    private var userId: String? = null

    fun getUserId(): String? = userId

    /** Whether the server blocks this app version (its message screen then cannot be closed). */
    @Volatile
    var blockApp: Boolean = false

    fun setUserId(id: String?) {
        userId = id
    }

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
