package app.discover

import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.listeners.FavoritesForSaleListener
import filters.BucketFilter

/**
 * The discover page's load: the feed around the chosen location, with the device state the page
 * read. The feed takes no filters here; once it has loaded, [listener] (the home screen, when it
 * listens) learns whether a favourite has bags for sale.
 */
fun DiscoverViewModel.loadBuckets(
    refresh: Boolean,
    locationEnabled: Boolean,
    locationPermission: Boolean,
    networkAvailable: Boolean,
    listener: FavoritesForSaleListener?,
) {
    val previous = buckets.value
    loadBuckets(refresh, locationEnabled, locationPermission, networkAvailable, null as BucketFilter?)
    if (listener != null) {
        buckets.observeForever(object : androidx.lifecycle.Observer<com.app.tgtg.model.remote.discover.response.DiscoverBucket?> {
            override fun onChanged(value: com.app.tgtg.model.remote.discover.response.DiscoverBucket?) {
                if (value === previous) return
                buckets.removeObserver(this)
                val items = value?.buckets.orEmpty().flatMap { it.items.orEmpty() }
                listener.updateFavoritesIcon(items.any { it.favorite && it.itemsAvailable > 0 })
            }
        })
    }
}
