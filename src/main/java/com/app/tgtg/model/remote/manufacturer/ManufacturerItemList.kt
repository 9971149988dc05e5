/*
 * Request and response of a paged manufacturer item list; paging reuses the bucket page-and-size
 * pair, and a missing items key decodes to an empty list.
 */
package com.app.tgtg.model.remote.manufacturer

import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

/** One page of the manufacturer (delivery) items. */
@Serializable
data class ManufacturerItemListRequest(val paging: SingleBucketPaging)

@Serializable
data class ManufacturerItemListResponse(val items: List<Item> = emptyList())
