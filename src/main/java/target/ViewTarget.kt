package target

/** A screen that takes its objects when its context is available ([app.dispatch.ActionDispatcher] calls [perform]). */
interface ViewTarget {
    fun perform()
}
