package consumer

/** An action run with the clicked view (or another value). */
fun interface ActionConsumer {
    fun accept(view: Any?)
}
