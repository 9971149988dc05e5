package app.animation

import analytics.ImpressionContextType
import analytics.ImpressionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.item.response.Item

/** Works out which listed items were seen and hands them to the impression tracker. */
class ImpressionHelper {
    /** The impression of [item] seen in [contextType] at [position]; the tracker fills in the session. */
    fun createImpression(
        item: Item,
        contextType: ImpressionContextType,
        position: Int = 0,
        source: String? = null,
        searchQuery: String? = null,
    ): ImpressionEvent = ImpressionEvent(
        sessionId = "",
        itemId = item.information.itemId,
        contextType = contextType,
        position = position,
        itemName = item.information.name,
        price = item.information.displayPrice?.minorUnits,
        quantity = item.itemsAvailable,
        storeId = item.store.store_id,
        storeName = item.store.storeName,
        category = item.information.itemCategory,
        source = source,
        searchQuery = searchQuery,
    )

    /**
     * One impression per item of [itemList] that [layoutManager] shows now, handed to [impressionTracker];
     * [itemList] holds one entry per list position, null where the row is no item.
     */
    fun trackImpressions(
        itemList: List<Item?>,
        recyclerView: RecyclerView?,
        layoutManager: LinearLayoutManager,
        impressionSource: ImpressionContextType,
        triggerContextId: String?,
        triggerContextIndex: Int,
        impressionTracker: (ImpressionEvent) -> Unit,
    ) {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        for (position in first..minOf(last, itemList.size - 1)) {
            val item = itemList[position] ?: continue
            impressionTracker(createImpression(item, impressionSource, position, triggerContextId))
        }
    }

    /**
     * The impressions of the [items] that [layoutManager] shows now, for those [actionFor] marks
     * as ITEM_IMPRESSION (the favourites tab's form of [trackImpressions]).
     */
    fun track(
        items: List<Item>,
        itemSource: String?,
        layoutManager: LinearLayoutManager,
        contextType: ImpressionContextType,
        actionFor: (Item) -> com.app.tgtg.activities.main.fragments.home.fragments.discover.twobuckets.ActionCallback.Action,
    ): List<ImpressionEvent> {
        val seen = ArrayList<ImpressionEvent>()
        trackImpressions(items, null, layoutManager, contextType, itemSource, 0) { event ->
            val item = items.firstOrNull { it.information.itemId == event.itemId }
            if (item != null && actionFor(item) ==
                com.app.tgtg.activities.main.fragments.home.fragments.discover.twobuckets.ActionCallback.Action.ITEM_IMPRESSION
            ) {
                seen.add(event)
            }
        }
        return handOn(layoutManager, seen)
    }

    /** Hands [events] to the app's impression tracker (the list screens' calls drop the returned list). */
    private fun handOn(layoutManager: LinearLayoutManager, events: List<ImpressionEvent>): List<ImpressionEvent> {
        val context = layoutManager.getChildAt(0)?.context ?: return events
        val tracker = MainApplication.component(context).impressionTrackerProvider.get()
        events.forEach { tracker.addImpression(it) }
        return events
    }
    /** The impressions of the rows [layoutManager] shows now; null entries (rows that are not items) are skipped. */
    fun trackImpressions(
        items: List<Item?>,
        recyclerView: RecyclerView?,
        layoutManager: LinearLayoutManager,
        contextType: ImpressionContextType,
    ): List<ImpressionEvent> {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return emptyList()
        return handOn(layoutManager, (first..minOf(last, items.size - 1)).mapNotNull { position ->
            items[position]?.let { createImpression(it, contextType, position) }
        })
    }
}
