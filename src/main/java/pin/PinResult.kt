package pin

/** The server's answer to an entered code: [ACCEPTED], [WRONG] or [FAILED] (no answer). */
class PinResult(val status: Int) {
    companion object {
        const val ACCEPTED = 1
        const val WRONG = 2
        const val FAILED = 3
    }
}
