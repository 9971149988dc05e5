package mystore

import app.tracking.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Keeps the business user's My Store data fresh: [refresh] reloads the user (its store page url). */
class MyStoreManager(val userRepository: UserRepository, val scope: CoroutineScope) {
    fun refresh() {
        scope.launch { userRepository.refreshUser() }
    }
}
