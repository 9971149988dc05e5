package common

import android.view.View

/** A one-view layout's binding: [root] and the view it shows ([content]); [kind] names the layout. */
class MergedBinding(val root: View, val kind: Int, val content: View)
