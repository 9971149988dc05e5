package core

import dagger.Lazy

/** The signed-in user as the background senders see it; the user repository sets the id at sign-in. */
class AppConfigHolder private constructor() {
    @Volatile
    private var userId: String? = null

    fun getUserId(): String? = userId

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private val holder = AppConfigHolder()

        @JvmStatic
        val instance: Lazy<AppConfigHolder> = Lazy { holder }
    }
}
