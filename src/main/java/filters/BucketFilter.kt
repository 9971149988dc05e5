package filters

/** The filters a discover search applies (filter name to chosen value). */
data class BucketFilter(val filters: Map<String, String> = emptyMap())
