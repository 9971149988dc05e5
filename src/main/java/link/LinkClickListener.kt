package link

import android.content.Intent
import android.net.Uri
import android.view.View
import document.DocumentType

/** Kind 4: a charity order's document link, opened in the browser. */
class LinkClickListener(
    val host: View,
    val url: String,
    val documentType: DocumentType,
    val orderId: String?,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        host.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
