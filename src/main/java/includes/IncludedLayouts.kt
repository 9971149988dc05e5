package includes

import android.widget.ImageView
import android.widget.LinearLayout

/** Kind 24: the views of a multiple-store logo row. */
class IncludedLayouts(val kind: Int, val root: LinearLayout, val layout: LinearLayout, val logo: ImageView)
