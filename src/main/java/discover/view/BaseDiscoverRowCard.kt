package discover.view

import android.content.Context

/** A discover card that the user can dismiss; [rowKind] is the kind of row it shows (1: dynamic pricing). */
abstract class BaseDiscoverRowCard(context: Context, val rowKind: Int) : BaseDiscoverCard(context)
