/*
 * One FAQ entry of a manufacturer item; every field may be absent and then decodes to null.
 */
package com.app.tgtg.model.remote.manufacturer

import kotlinx.serialization.Serializable

@Serializable
data class ItemDetailsFaqItem(
    val eventId: String? = null,
    val question: String? = null,
    val answer: String? = null,
    val linkUrl: String? = null,
) : java.io.Serializable
