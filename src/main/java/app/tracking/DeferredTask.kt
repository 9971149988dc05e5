/*
 * Runnable that calls the owner's load with its three flags unless the owner is already running.
 */
package app.tracking

class DeferredTask(
    val owner: MePageBinding, val skipCache: Boolean, val hideWhenEmpty: Boolean, val showProgress: Boolean
) : Runnable {
    override fun run() {
        if (!owner.isRunning) {
            owner.load(100_000_000L, skipCache, hideWhenEmpty, showProgress)
        }
    }
}
