package bb

import com.app.tgtg.model.remote.Order

enum class ContactUserType { CONSUMER }

enum class ContactReason { BAD_ORDER_EXPERIENCE }

/** How the contact form is opened: by whom, why, and about which [order]. */
data class ContactEntryData(
    val userType: ContactUserType = ContactUserType.CONSUMER,
    val reason: ContactReason? = null,
    val showOrderPicker: Boolean = true,
    val topic: String? = null,
    val order: Order? = null,
    val fromOrder: Boolean = false,
    val source: String? = null,
) : java.io.Serializable
