package events

/** What the manufacturer tab's NPS row asks the tab to do. */
sealed class NpsEvent

/** Runs [action] (e.g. reload the tab). */
class NpsAction(val action: Runnable) : NpsEvent()

/** The user dismissed the NPS row. */
object NpsDismissed : NpsEvent()

/** The NPS row was closed. */
object NpsClosed : NpsEvent()
