package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * One card row of the discover feed; [layoutFile] is the layout of the card that shows it, which the
 * feed's adapters also use as the row's view type.
 */
abstract class DiscoverRow(val layoutFile: Int)

/** The "almost sold out" card for [bucket]; [highDemand] is true when demand is high. */
class AlmostSoldOutRow(val bucket: DiscoverBucket, val highDemand: Boolean) : DiscoverRow(R.layout.x_ratio_progress)

/** The card shown when no store is within the chosen distance, with the texts of [bucket]. */
class NothingWithinDistanceRow(val bucket: DiscoverBucket) : DiscoverRow(R.layout.sign2)

/** The card asking for the user's location. */
class LocationRow : DiscoverRow(R.layout.discover_location_card)

/** The dynamic-pricing card, with the texts of [bucket]. */
class DynamicPricingRow(val bucket: DiscoverBucket) : DiscoverRow(R.layout.discover_dynamic_pricing_card)

/** The how-it-works card with the title of [bucket]; a [compact] card keeps its layout's margins, [showClose] shows its close button. */
class HowItWorksRow(val bucket: DiscoverBucket, val compact: Boolean, val showClose: Boolean) :
    DiscoverRow(R.layout.discover_how_does_it_work)

/** The card shown where the app is not live yet, with the texts of [bucket]. */
class NotLiveHereRow(val bucket: DiscoverBucket) : DiscoverRow(R.layout.instagram_section)
