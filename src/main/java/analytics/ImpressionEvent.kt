/*
 * Describes one item impression for kotlinx serialization: the two timestamps, variant and
 * sequenceNumber stay out of the serialized form, while sessionId stays writable after
 * construction.
 */
package analytics

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ImpressionEvent(
    var sessionId: String,
    @Transient val timeStampUtc: String = "",
    @Transient val timeStampLocal: String = "",
    val itemId: String,
    val contextType: ImpressionContextType,
    val position: Int,
    val itemName: String?,
    val price: Int?,
    val quantity: Int?,
    val storeId: String?,
    val storeName: String?,
    val category: String?,
    val source: String?,
    val searchQuery: String?,
    @Transient val variant: String? = null
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @Transient
    var sequenceNumber: Long = 0 // not to be part of serialization

    override fun toString(): String {
        return "$sequenceNumber, $variant ($contextType), $sessionId, $price, $quantity"
    }
}
