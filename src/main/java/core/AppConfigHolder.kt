package core

import com.app.tgtg.model.remote.UserData
import dagger.Lazy

/**
 * The signed-in user as the background senders see it. The app's graph points [userIdSource] at
 * its user repository when it is created.
 */
class AppConfigHolder private constructor() {
    @Volatile
    var userIdSource: (() -> String?)? = null

    fun getUserId(): String? = userIdSource?.invoke()

    /** The signed-in user's data; the graph points [userSource] at its user repository. */
    @Volatile
    var userSource: (() -> UserData)? = null

    val user: UserData get() = userSource?.invoke() ?: UserData()

    @get:JvmName("userIdValue")
    val userId: String? get() = getUserId()

    /** What the server tells every user of the app: a panic message for the discover page. */
    class UserConfig(@Volatile var panicMessage: String? = null)

    val userConfig = UserConfig()

    /** Whether the signed-in user has an email address still to verify (the discover page's banner). */
    @Volatile
    var unverifiedEmail: Boolean = false

    fun hasPanicMessage(): Boolean = userConfig.panicMessage != null

    fun hasUnverifiedEmail(): Boolean = unverifiedEmail

    /** The app's social page, linked from the not-live-here card (none: the card hides its social part). */
    @Volatile
    var instagramUrl: String? = null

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

        /** The holder under the name the widget updates read it by (for StringUtils.getBoolean). */
        @JvmStatic
        val BOOLEAN: AppConfigHolder
            get() = holder

        /** The holder under the names the discover cards read it by. */
        @JvmStatic
        fun currentConfig(): AppConfigHolder = holder

        @JvmStatic
        fun config(): AppConfigHolder = holder

        /** The holder under the name the me page reads it by. */
        @JvmStatic
        val current: AppConfigHolder
            get() = holder
    }
}
