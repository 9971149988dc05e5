package app.contactus

import android.view.View

/** A screen with attached images (the contact form): a click on one's [view] removes it (app.order.ActionHandler kind 9). */
interface AttachmentHost {
    fun removeAttachment(view: View)
}
