package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

/** Names the filler of one bucket, e.g. "Favorites". */
@Serializable
data class BucketFillerType(val fillerType: String)

@Serializable
data class SingleBucketPaging(val page: Int, val size: Int)

@Serializable
data class SingleBucketRequest(
    val bucket: BucketFillerType,
    val paging: SingleBucketPaging,
    val latitude: Double? = null,
    val longitude: Double? = null,
)

/** The discover feed request: where to look and which filters apply. */
@Serializable
data class DiscoverRequest(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Int? = null,
    val filters: Map<String, String> = emptyMap(),
)
