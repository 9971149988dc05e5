/*
 * A view model that holds the browse-bucket screen's repositories and trackers. It reads the
 * bucket type from its saved state and gives null when none was passed.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.ImpressionTracker
import app.tracking.ItemRepository
import app.widget.update.FavouriteWidgetRepository

class BrowseBucketViewModel(
    val itemRepository: ItemRepository,
    val impressionTracker: ImpressionTracker,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {
    /**
     * The same instance as eventTrackingManager, under a second name.
     */
    val tracker: EventTrackingManager
        get() = eventTrackingManager

    /** The bucket the screen lists, as passed to it. */
    val bucketType: String?
        get() = savedStateHandle["bucketType"]
}
