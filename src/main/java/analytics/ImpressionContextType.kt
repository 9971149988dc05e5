package analytics

import kotlinx.serialization.Serializable

/** Where an item was seen (the impression's context), in the order the server's names list them. */
@Serializable
enum class ImpressionContextType {
    DISCOVER,
    LIST,
    MAP,
    FAVORITE_LIST,
    DETAIL,
    BUCKET,
    DELIVERY_LIST,
    SEARCH_LIST,
    RECOMMENDATIONS,
}
