package v8

/** Where the help center was opened from. */
enum class HelpCenterSource { ORDER }
