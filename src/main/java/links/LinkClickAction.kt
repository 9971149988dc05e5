package links

import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens a clicked link's url from [view]'s screen. */
class LinkClickAction(private val kind: Int, private val view: View) : (Any?) -> Unit {
    override fun invoke(url: Any?) {
        (url as? String)?.let { view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
