package app.callbacks

/** Values the debug drawer changes at run time. */
object Constants {
    /** Extra delay in milliseconds added to each server call, for testing slow networks. */
    @JvmStatic
    var artificialLatency: Int = 0
}
