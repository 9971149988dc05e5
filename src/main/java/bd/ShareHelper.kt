package bd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.core.content.ContextCompat

/** Where a purchase is shared to; GENERIC is the system share sheet. */
enum class ShareTarget(val packageName: String?) {
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android"),
    SNAPCHAT("com.snapchat.android"),
    TWITTER("com.twitter.android"),
    GENERIC(null),
}

/** Builds the success screen's share buttons and shares a purchase's link. */
class ShareHelper(val activity: Activity) {
    val context: Context get() = activity

    /** A button showing [iconRes] and tagged with its [target]. */
    fun createShareButton(target: ShareTarget, iconRes: Int): Button = Button(activity).apply {
        tag = target
        contentDescription = target.name
        background = ContextCompat.getDrawable(activity, iconRes)
    }

    /** Shares [url] as text, through [target]'s app or, for GENERIC, the system chooser. */
    fun share(target: ShareTarget, url: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url.orEmpty())
        target.packageName?.let { send.setPackage(it) }
        activity.startActivity(if (target.packageName == null) Intent.createChooser(send, null) else send)
    }
}
