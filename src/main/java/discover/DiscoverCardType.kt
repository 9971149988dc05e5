package discover

/** The cards of the discover feed that a user can hide; [value] is the type tracked with the hide event. */
enum class DiscoverCardType(val value: String) {
    LOYALTY_CARD("loyalty_card"),
}
