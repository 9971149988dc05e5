package app.local

/** Receipts (orders by id) already fetched in this process, so a screen can show one at once. */
class ReceiptCache {
    private val receipts = LinkedHashMap<String, Any>()

    @Synchronized
    fun put(orderId: String, receipt: Any) {
        receipts[orderId] = receipt
    }

    @Synchronized
    fun get(orderId: String): Any? = receipts[orderId]

    @Synchronized
    fun remove(orderId: String) {
        receipts.remove(orderId)
    }

    @Synchronized
    fun clear() = receipts.clear()
}
