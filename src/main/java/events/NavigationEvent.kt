package events

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** A screen to go to next: its activity [cls] with [extras]. */
class NavigationEvent(val cls: Class<*>, val extras: Bundle) {
    fun createIntent(context: Context): Intent = Intent(context, cls).putExtras(extras)
}
