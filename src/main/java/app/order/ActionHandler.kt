package app.order

import android.content.Intent
import android.net.Uri
import android.view.View
import app.contactus.AttachmentHost
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Click actions of the store page, picked by [kind]: 4 the address row's directions (a map app at the store's
 * place), 6 the description's map (the same). [target] is the store, [view] the section it sits in.
 * 9 is the contact form's attached image: [target] the form, [view] the image, which the click removes.
 */
class ActionHandler(val target: Any, val kind: Int, val view: View) : View.OnClickListener, (View) -> Unit {
    override fun invoke(clicked: View) = onClick(clicked)

    override fun onClick(clicked: View) {
        when (kind) {
            9 -> (target as AttachmentHost).removeAttachment(view)
            4, 6 -> {
                val store = target as StoreInformation
                val location = store.storeLocation.latLngInfo
                val address = Uri.encode(store.storeLocation.address.streetAddress ?: store.storeName)
                val uri = if (location != null) {
                    "geo:${location.latitude},${location.longitude}?q=${location.latitude},${location.longitude}($address)"
                } else {
                    "geo:0,0?q=$address"
                }
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
        }
    }
}
