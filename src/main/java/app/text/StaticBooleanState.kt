package app.text

import androidx.compose.runtime.State

/** A State<Boolean> whose value never changes (EmojiCompatStateHolder's settled load state). */
class StaticBooleanState(override val value: Boolean) : State<Boolean>
