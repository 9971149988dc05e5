package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Something a screen's view model asks its activity to do. */
open class ScreenEvent

/** Open [cls] with [extras]; [clearTask] closes the screens below, [reverseAnimation] slides back. */
class StartActivityEvent(
    val cls: Class<*>,
    val extras: Bundle = Bundle(),
    val reverseAnimation: Boolean = false,
    val clearTask: Boolean = false,
    val removeTask: Boolean = false,
) : ScreenEvent() {
    fun createIntent(context: Context): Intent = Intent(context, cls).putExtras(extras)
}
