/*
 * Turns results from activities launched by the contact-us screen into changes on that screen,
 * branching on the id the handler was built with. With CLOSE_ATTACHMENTS_CALLBACK, a returned code
 * of 1002 closes the contact-us screen as well and passes the same code on. With any other id, a
 * RESULT_OK result is taken as an image: its Uri goes into the view model's attachment list, a
 * thumbnail chip is added to the layout, and the camera button is shown or hidden.
 */
package app.contactus

import app.order.ActionHandler
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import views.ViewClickBinder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity

class ActivityResultHandler(val activity: ContactUsActivity, val id: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(id){
            CLOSE_ATTACHMENTS_CALLBACK ->{
                if (result.resultCode == CONTACT_US_ATTACHMENTS_ACTIVITY_RESULT_CLOSED) {
                    // Closing is skipped if the activity is already finishing or destroyed, so
                    // back navigation is never dispatched to an activity that is going away.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The result is set before the back press that closes this screen, so
                        // whoever launched it also receives 1002.
                        activity.setResult(CONTACT_US_ATTACHMENTS_ACTIVITY_RESULT_CLOSED)
                        activity.vm.closed = true
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            else ->{
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val selectedImage: Uri?
                    if (intent == null || intent.data == null) {
                        // With no Uri in the returned intent, the Uri held in the activity's
                        // mCurrentPhotoPath is used instead, and it may be null.
                        selectedImage = activity.mCurrentPhotoPath
                    } else {
                        selectedImage = intent.data!!
                    }
                    if (selectedImage != null) {
                        activity.vm.attachments.add(selectedImage)
                        val attachment = View.inflate(activity, R.layout.contact_us_attachment_view, null)
                        (attachment.findViewById(R.id.ivImage) as ImageView).setImageURI(selectedImage)
                        // Inserting at childCount - 1 keeps the layout's last child at the end.
                        // With one chip plus that last child, the new chip goes in at index 1.
                        activity.binding.chipsLayout.addView(attachment, activity.binding.chipsLayout.childCount - 1)
                        ViewClickBinder.setOnClick(attachment, ActionHandler(activity, 9, attachment))

                        // The button stays visible only while fewer than 2 images are attached.
                        // Adding the second makes the size 2, so it is hidden.
                        activity.showCameraButton(activity.vm.attachments.size < 2)
                    } else {
                        Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    companion object{
        const val CLOSE_ATTACHMENTS_CALLBACK = 0
        const val CONTACT_US_ATTACHMENTS_ACTIVITY_RESULT_CLOSED = 1002
    }
}
