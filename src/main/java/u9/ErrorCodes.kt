package u9

/** What a list page's error view says. */
enum class ErrorCodes { NO_ORDERS, NO_RESULTS }
