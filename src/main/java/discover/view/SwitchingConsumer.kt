package discover.view

import app.discover.bucket.DiscoverItemView
import app.discover.entry.DiscoverEntry
import consumer.ActionConsumer

// kind 0 forwards item events to the host's listener, any other kind to its consumer
class SwitchingConsumer(val owner: RowEventHost, val kind: Int) : ActionConsumer {
    override fun accept(event: Any?) {
        if (kind != 0) {
            // A wrong event type for the kind throws on the cast.
            val entry = event as DiscoverEntry
            // Dropped when the host has no consumer.
            owner.consumer?.accept(entry)
            return
        }
        val item = event as DiscoverItemView
        (owner.listener as ItemEventListener?)?.handleItemEvent(item, owner.adapter)
    }
}
