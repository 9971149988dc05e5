/*
 * Serves many contact-us events with one callback class. The id fixed at construction picks the
 * branch, and the argument's type follows from it: a View for clicks, a Boolean for flags, or an
 * Editable, Throwable, ContactUsState, WrongTopicType or ConsumerSupportResponse. Click ids are
 * passed to onClick and flag ids to onFlagChanged, and both switch on the same id again. The
 * remaining ids are handled inline, mostly by calling into the activity or showing
 * ConfirmPopupBuilder dialogs. Passing an argument of the wrong type for the id throws at the
 * cast.
 */
package app.contactus

import android.text.Editable
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import handlers.UrlClickHandler
import app.checkout.overview.ConfirmPopupBuilder
import utils.AppUtils

/**
 * Implementing Function1<Any?, Unit> lets an instance be passed anywhere a one-argument lambda is
 * expected.
 */
class ContactUsClickHandler(val activity: ContactUsActivity, val id: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (id) {
            OPEN_TOPIC -> onClick(value as View)
            OPEN_ORDER -> onClick(value as View)
            OPEN_REASON -> onClick(value as View)
            TAKE_CAMERA_IMG -> onClick(value as View)
            SUBMIT_REQUEST -> onClick(value as View)
            CANCEL -> onClick(value as View)

            ATTACHMENT_STATE_CHANGED -> onFlagChanged(value as Boolean)
            CONTENT_STATE_COMPLETED -> onFlagChanged(value as Boolean)
            TOO_LARGE_ATTACHMENT -> onFlagChanged(value as Boolean)

            USERNAME_TEXT_CHANGED -> {
                val text = (value as Editable).toString()
                // The username is trimmed, so only leading and trailing whitespace is dropped
                // before the activity sees it.
                activity.updateUsername(text.trim())
            }

            ERROR_CALLBACK -> {
                AppUtils.showError(activity, value as Throwable)
            }

            CONTACT_US_STATE_CHANGED->{
                val state = value as ContactUsState
                activity.updateContent(state)
            }

            WRONG_TOPIC_TYPE_REDIRECT ->{
                val topicType = value as WrongTopicType
                // The progress bar is hidden before the popup, because the request flow ends here.
                activity.hideProgressBar()
                with(ConfirmPopupBuilder(activity)){
                    setTitleRes(R.string.contact_us_wrong_topic_title)
                    setMessageRes(
                        when (topicType) {
                            // Only CANCEL_ORDER gets the cancel-order text. Every other
                            // WrongTopicType gets the missed-collection text.
                            WrongTopicType.CANCEL_ORDER -> R.string.contact_us_wrong_topic_cancel_order_description
                            else -> R.string.contact_us_wrong_topic_missed_collection_description
                        }
                    )
                    setPositiveTextRes(R.string.contact_us_wrong_topic_positive_btn)
                    onPositiveClick = ContactUsClickAction(activity, 5)
                    show()
                }
            }

            MESSAGE_ALREADY_SENT->{
                val consumerSupportResponse = value as ConsumerSupportResponse
                val supportRequestState = consumerSupportResponse.supportRequestState
                // The duplicate-message popup needs both this exact state string and a non-null
                // request id. Its positive button goes through UrlClickHandler with that id.
                // Without an id, the response goes to the general handleSupportResponse path.
                if (supportRequestState == "AUTO_REFUND_EXISTING_REQUESTS_FOR_RECEIPT_WAIT") {
                    val supportRequestId = consumerSupportResponse.supportRequestId
                    if (supportRequestId != null) {
                        activity.hideProgressBar()
                        with(ConfirmPopupBuilder(activity)) {
                            setTitleRes(R.string.contact_us_duplicate_message_title)
                            setMessageRes(R.string.contact_us_duplicate_message_description)
                            setPositiveTextRes(R.string.contact_us_duplicate_message_positive_btn)
                            onPositiveClick = UrlClickHandler(activity, 23, supportRequestId)
                            setNegativeTextRes(R.string.contact_us_duplicate_message_negative_btn)
                            onNegativeClick = ContactUsClickAction(activity, 3)
                            show()
                        }
                    } else {
                        ContactUsActivity.handleSupportResponse(activity, consumerSupportResponse)
                    }
                } else if (supportRequestState == "ORDER_CANCELLED") {
                    val resultDialog = activity.resultDialog
                    // The dialog's positive button is given the cancel-order task before the
                    // dialog is shown in the CANCELLED state.
                    resultDialog.positiveBtnAction = ContactUsTask(activity, ContactUsTask.CANCEL_ORDER)
                    activity.resultDialog.show(ContactUsState.CANCELLED)
                } else {
                    // Any state other than the two matched above goes to the general handler.
                    ContactUsActivity.handleSupportResponse(activity, consumerSupportResponse)
                }
            }

            else -> onClick(value as View)
        }
    }

    fun onClick(v: View) {
        when (id) {
            OPEN_ORDER -> activity.apply {
                openSpinner(R.string.contact_us_order_spinner_title, SpinnerType.ORDER)
            }
            OPEN_TOPIC -> activity.apply {
                // A null anywhere in this chain counts as zero subtopics. The topic spinner opens
                // only for 2 or more subtopics, so 0 or 1 does nothing.
                val subTopicCount = vm.currentSelection()?.topic?.subTopics?.size
                if ((subTopicCount ?: 0) > 1) openSpinner(R.string.contact_us_topic_spinner_title, SpinnerType.TOPIC)
            }

            OPEN_REASON -> activity.apply {
                openSpinner(R.string.contact_us_reason_spinner_title, SpinnerType.REASON)
            }
            TAKE_CAMERA_IMG -> activity.apply { takeCameraImage() }
            SUBMIT_REQUEST -> ContactUsActivity.submitRequest(activity, false)
            CANCEL -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.dialog.cancel()
        }
    }

    fun onFlagChanged(value: Boolean) {
        when (id) {
            // While the flag is true, a progress bar shows and the submit button is hidden. False
            // reverses both.
            ATTACHMENT_STATE_CHANGED ->
                if (value) {
                    activity.showProgressBar()
                    activity.showOrHideSubmitButton(false)
                } else {
                    activity.hideProgressBar()
                    activity.showOrHideSubmitButton(true)
                }

            // The Boolean is ignored here. The popup has only an OK button, with no action
            // attached.
            TOO_LARGE_ATTACHMENT -> {
                with(ConfirmPopupBuilder(activity)) {
                    setTitleRes(R.string.contact_us_error_submit_invalid_attachment)
                    setMessageRes(R.string.contact_us_error_submit_failure_files_too_big)
                    setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
                    show()
                }
            }

            else -> {
                // This branch handles CONTENT_STATE_COMPLETED and any other id that reaches it.
                // Content is refreshed only on true.
                if (value) activity.refreshContent()
            }
        }
    }

    /**
     * These ids run from 0 to 13, each distinct, and they choose the branch in invoke, onClick and
     * onFlagChanged.
     */
    companion object {
        const val OPEN_TOPIC = 0
        const val OPEN_ORDER = 1
        const val TAKE_CAMERA_IMG = 2
        const val SUBMIT_REQUEST = 3
        const val CANCEL = 4
        const val USERNAME_TEXT_CHANGED = 5
        const val OPEN_REASON = 6
        const val ATTACHMENT_STATE_CHANGED = 7
        const val ERROR_CALLBACK = 8
        const val CONTACT_US_STATE_CHANGED = 9
        const val TOO_LARGE_ATTACHMENT = 10
        const val CONTENT_STATE_COMPLETED = 11
        const val WRONG_TOPIC_TYPE_REDIRECT = 12
        const val MESSAGE_ALREADY_SENT = 13
    }
}
