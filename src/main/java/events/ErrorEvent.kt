package events

/** A failed request, as a screen state. */
class ErrorEvent(val throwable: Throwable)
