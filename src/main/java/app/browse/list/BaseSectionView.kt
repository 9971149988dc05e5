package app.browse.list

import android.content.Context
import android.widget.LinearLayout

/** A vertical section of a screen built from code (the order page's status, overview, cards). */
open class BaseSectionView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }
}
