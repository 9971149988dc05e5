package emailstatus

/** Where the email status was asked for. */
enum class EmailStatusSource { PROFILE, CHECKOUT, ONBOARDING }
