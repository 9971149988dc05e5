/*
 * Moves an item action onto the main thread and runs itemActionBody there with the update handler,
 * layout listener and item. It also holds two inline FlowCollector helpers that map input through
 * a suspending action and emit the result downstream.
 */
package app.discover.bucket

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ItemActionCoroutine {
    suspend fun perform(
        itemChangedCallback: ItemUpdateHandler,
        callback: LayoutListener,
        item: Item
    ) {
        // Whatever dispatcher the caller uses, the body always runs on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            itemActionBody(itemChangedCallback, callback, item)
        }
    }

    /**
     * Exactly one value is emitted per call: the action's result, which may be null.
     */
    suspend inline fun FlowCollector<Any?>.collect(
        value: Any?, noinline action: suspend (Any?) -> Any?
    ) {
        val mapped = action(value)
        emit(mapped)
    }

    suspend inline fun <A, B> FlowCollector<Any?>.collect(
        values: Array<Any?>, noinline action: suspend (A?, B?) -> Any?
    ) {
        // The array must hold at least two entries, or indexing throws; the casts are unchecked,
        // so a wrong type shows up only where a or b is used.
        @Suppress("UNCHECKED_CAST")
        val a = values[0] as A?
        @Suppress("UNCHECKED_CAST") val b = values[1] as B?
        val mapped = action(a, b)
        emit(mapped)
    }
}
