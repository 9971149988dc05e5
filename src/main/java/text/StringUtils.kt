package text

object StringUtils {
    /** [first] followed by [second] (null reads "null", as string concatenation does). */
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second
}
