package com.app.tgtg.activities.main.fragments.home.fragments.discover.twobuckets

/** What a listed item reports to the screen that shows it. */
interface ActionCallback {
    enum class Action { ITEM_IMPRESSION, ITEM_CLICKED, FAVORITE_CHANGED }
}
