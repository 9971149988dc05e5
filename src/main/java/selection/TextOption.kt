package selection

/** A choice of a list of texts: [get] is its string resource. */
interface TextOption {
    fun get(): Int
}
