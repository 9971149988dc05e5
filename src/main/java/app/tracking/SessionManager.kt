package app.tracking

/** The user's session: sign-in state ([authStore]) and the signed-in user ([userRepository]). */
class SessionManager(
    val authStore: AuthStore,
    val userRepository: UserRepository,
)
