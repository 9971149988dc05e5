/*
 * Runs syncItemBody on the main thread for one item id, using the binding and listener given at
 * construction.
 */
package app.discover.bucket

import app.databinding.MainScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemSyncCoroutine(
    val repository: MainScreenBinding,
    val callback: LayoutListener,
    val itemId: Long
) {
    suspend fun sync() {
        withContext(Dispatchers.Main) {
            syncItemBody(repository, callback, itemId)
        }
    }
}
