package consent

/** One outside service that tracking shares data with; the Int fields are string resources. */
class ConsentContent(
    val serviceName: Int?,
    val purpose: Int?,
    val expiry: Int?,
    val name: Int?,
    val provider: Int?,
    val privacyPolicyUrl: String,
)
