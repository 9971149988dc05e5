package app.browse.list

import android.content.Context
import android.widget.LinearLayout

/** The row layout under the map's store cards; [mode] is the card's number in the merged base. */
open class MapItemLayout(context: Context, val mode: Int) : LinearLayout(context)
