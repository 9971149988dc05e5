package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] outside [scope]'s lifetime, so it also runs when the scope is already cancelled
 * (e.g. a view model's scope in onCleared). The scope is taken only to say whose work it is.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launchDetached(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(block = block)
