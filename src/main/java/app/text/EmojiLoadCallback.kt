package app.text

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

/**
 * Registered by EmojiCompatStateHolder while EmojiCompat is still loading: when loading ends, the
 * observed state turns true and the holder's state settles to a fixed true, or to a fixed false
 * when loading failed.
 */
class EmojiLoadCallback(
    private val loadedState: MutableState<Boolean>,
    private val holder: EmojiCompatStateHolder
) : EmojiCompat.InitCallback() {

    override fun onInitialized() {
        loadedState.value = true
        holder.compatState = StaticBooleanState(true)
    }

    override fun onFailed(throwable: Throwable?) {
        holder.compatState = StaticBooleanState(false)
    }
}
