package formatting

/** String.format over the first [count] of [args] (the compiled form of `format(format, *args)`). */
object StringFormatter {
    @JvmStatic
    fun format(args: Array<out Any?>, count: Int, format: String, call: String): String =
        String.format(format, *args.copyOf(count))
}
