package com.app.tgtg.util

/** What the home screen (MainActivity) is told to show: its tab ([Destination]) and a start [Actions]. */
object HomeScreenNavigationBuilder {
    /** The home screen's tabs; DEFAULT (My Store in business mode, else Discover) when none was saved. */
    enum class Destination {
        DISCOVER, BROWSE, BROWSE_LIST, BROWSE_MAP, FAVORITES, MORE, MANUFACTURER, MY_STORE, DEFAULT
    }

    /**
     * The "ACTION" extra, switched on by ordinal: 0 log in with the token and look for an update,
     * 1 show Discover, 2 and 5 show the post-purchase banner (bag, parcel); 3 and 4 ask for nothing.
     */
    enum class Actions {
        LOGIN_WITH_TOKEN, FORCE_SHOW_DISCOVER, POST_PURCHASE_BAG, RESERVED_3, RESERVED_4, POST_PURCHASE_PARCEL
    }
}
