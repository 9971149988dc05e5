/*
 * Lists the property keys that events carry and derives each sent name from the constant's own
 * name.
 */
package analytics

/** The property keys sent with an [AnalyticsEvent]; [key] is the name sent. */
enum class AnalyticsKey {
    /**
     * Renaming a constant changes its sent name: OPENED_FROM_DEEPLINK is sent as
     * Opened_From_Deeplink, and TYPE as Type.
     */
    AFTER_OPT_IN,
    AVAILABLE_STOCK,
    CARD_PLACEMENT,
    CURRENT_PURCHASE_FLOW,
    DEEPLINK_CAMPAIGN_ID,
    DEEPLINK_SOURCE,
    DELIVERY_AVAILABLE,
    DISCOVER,
    DISCOVER_BUCKET,
    DYNAMIC_ITEM,
    EXCEPTION,
    FUTURE_ITEM,
    HAS_SEARCH,
    HAS_SUGGESTION,
    HAS_TIME_FILTER,
    HIDE_SOLD_OUT,
    IS_DEFAULT_PAYMENT_METHOD,
    IS_DONATION,
    IS_EMPTY,
    IS_SAVED_PAYMENT_METHOD,
    ITEM_CATEGORY,
    ITEM_ID,
    ITEM_TYPE,
    KNOW_TYPE,
    NPS_SOURCE,
    NPS_STEP,
    OPENED_FROM,
    OPENED_FROM_DEEPLINK,
    OPT_IN,
    ORDER_ID,
    PACKAGING_TYPE,
    PAYMENT_METHOD,
    PAYMENT_PROVIDER,
    PAYMENT_TYPES,
    SCREEN,
    SELECTED,
    SELECTED_CATEGORY,
    SELECTED_DIET_TYPE,
    SOURCE,
    STATUS_CODE,
    STORE_ID,
    STORE_NAME,
    TYPE;

    /** "ITEM_TYPE" -> "Item_Type". */
    val key: String
        get() = name.split('_').joinToString("_") { it.lowercase().replaceFirstChar(Char::uppercase) }
}
