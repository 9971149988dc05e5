package app.manager

import core.AppConfigHolder

/**
 * The message the server has for this app (a page to show) and whether it blocks the app. The
 * resumed screen listens through [onMessageChanged], which gets true when a message arrives.
 */
class ServerMessageManager private constructor() {
    class ServerMessage(val openMessageUrl: String)

    private var message: ServerMessage? = null

    var onMessageChanged: ((Boolean) -> Unit)? = null

    val hasMessage: Boolean get() = message != null

    val blockApp: Boolean get() = AppConfigHolder.config.blockApp

    fun currentMessage(): ServerMessage = message!!

    /** A new message from the server: [block] also blocks the app until it is updated. */
    fun setMessage(url: String?, block: Boolean) {
        message = url?.let { ServerMessage(it) }
        AppConfigHolder.config.blockApp = block
        onMessageChanged?.invoke(url != null || block)
    }

    companion object {
        @JvmStatic
        val instance = ServerMessageManager()
    }
}
