package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.Serializable

/**
 * One bucket (row) of the discover feed with its texts and items. The feed itself is a bucket
 * whose [buckets] are the rows.
 */
@Serializable
data class DiscoverBucket(
    val fillerType: String? = null,
    val displayType: String? = null,
    val title: String? = null,
    val subtext: String? = null,
    val description: String? = null,
    val secondaryDescription: String? = null,
    val button: String? = null,
    val socialTitle: String? = null,
    val socialDescription: String? = null,
    val socialButton: String? = null,
    val spacer: String? = null,
    val items: List<Item>? = null,
    val buckets: List<DiscoverBucket>? = null,
)

@Serializable
data class SingleBucketResponse(val bucket: DiscoverBucket)
