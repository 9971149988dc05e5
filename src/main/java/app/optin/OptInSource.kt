package app.optin

/** Where the opt-in screen was opened from: the sign-up or login flow, or a prompt inside the app. */
enum class OptInSource { SIGNUP, LOGIN, IN_APP }
