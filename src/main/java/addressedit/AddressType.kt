package addressedit

import kotlinx.serialization.Serializable

/** The kind of a saved user address (the ADDRESS_TYPE extra of the address editor). */
@Serializable
enum class AddressType { HOME, WORK, OTHER }
