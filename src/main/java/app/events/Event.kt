package app.events

/** A value sent once through LiveData: the first observer to read it handles it. */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** The content, or null when it was already handled. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
