package analytics

import kotlinx.serialization.Serializable

/** Where an item was shown when an impression was recorded (declaration order is the serial order). */
@Serializable
enum class ImpressionContextType {
    DISCOVER, LIST, MAP, FAVORITE_LIST, DETAIL, BUCKET, DELIVERY_LIST, SEARCH_LIST, RECOMMENDATIONS
}
