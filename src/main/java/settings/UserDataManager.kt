package settings

import app.tracking.UserRepository
import com.app.tgtg.model.remote.UserData

/**
 * The signed-in user as the home screen follows it: [manufacturerListener] runs when the user is
 * updated ([onUserUpdated]). The last one made answers [getCurrentUser] for code without a graph.
 */
class UserDataManager(val userRepository: UserRepository) {
    var manufacturerListener: (() -> Unit)? = null

    init {
        last = this
    }

    fun onUserUpdated() {
        manufacturerListener?.invoke()
    }

    companion object {
        @Volatile
        private var last: UserDataManager? = null

        @JvmStatic
        fun getCurrentUser(): CurrentUser = CurrentUser(last?.userRepository?.getCurrentUser() ?: UserData())
    }

    /** The signed-in user's account kind. */
    class CurrentUser(val user: UserData) {
        /** A business (store) user; the home screen then starts in business mode. */
        fun isBusiness(): Boolean = user.isBusiness
    }
}
