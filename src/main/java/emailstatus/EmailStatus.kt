package emailstatus

/** Whether the user's email address is verified. */
enum class EmailStatus { VERIFIED, UNVERIFIED, PENDING }
