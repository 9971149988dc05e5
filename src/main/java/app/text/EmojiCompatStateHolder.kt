package app.text

import androidx.emoji2.text.EmojiCompat

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Holds a [State] that tracks the load state of [EmojiCompat].
 */
class EmojiCompatStateHolder {

    /**
     * A compose state that represents the state of EmojiCompat.
     *
     * Null when [EmojiCompat.isConfigured] returns false.
     */
    var compatState: State<Boolean>? =
        if (EmojiCompat.isConfigured()) {
            // Evaluated once at construction; if EmojiCompat.isConfigured() is false then, compatState stays
            // null.
            createCompatState()
        } else {
            null
        }

    fun createCompatState(): State<Boolean> {
        val config = EmojiCompat.get()

        return if (config.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Already loaded: the state is fixed at true
            StaticBooleanState(true)
        } else {
            // Start with false and let the registered callback update it
            val legacyState = mutableStateOf(false)
            // The callback receives both the state and this holder, so it can update the value
            // after loading.
            config.registerInitCallback(EmojiLoadCallback(legacyState, this))
            legacyState
        }
    }
}
