/*
 * Collects the auth manager's authorized state, passing each value to UnauthorizedHandler, and
 * suspends until cancelled.
 */
package app.tracking

class UnauthorizedWatcher(val session: UserRepository) {
    suspend fun watch(): Nothing = session.authManager.authorizedState
        .collect(UnauthorizedHandler(session))
}
