package app.contactus

import com.app.tgtg.R
import selection.TextOption

/** What the contact form shows: the form, or the outcome of a sent request. */
enum class ContactUsState { FORM, SENT, CANCELLED }

/** A topic that is not handled by a message: the order can be cancelled, or still collected, in the app. */
enum class WrongTopicType { CANCEL_ORDER, MISSED_COLLECTION }

/** The three pickers of the form. */
enum class SpinnerType { ORDER, TOPIC, REASON }

/** The form's topics (the first one is "no selection"); the name is what the request sends. */
enum class ContactUsTopic(private val res: Int) : TextOption {
    NONE(R.string.contact_us_no_selection),
    CANCEL_ORDER(R.string.contact_us_topic_cancel_order),
    MISSED_COLLECTION(R.string.contact_us_topic_missed_collection),
    BAD_ORDER_EXPERIENCE(R.string.contact_us_topic_bad_experience),
    OTHER(R.string.contact_us_topic_other);

    override fun get() = res
}

/** The reasons of the form (the first one is "no selection"). */
enum class ContactUsReason(private val res: Int) : TextOption {
    NONE(R.string.contact_us_no_selection),
    QUALITY(R.string.contact_us_reason_quality),
    QUANTITY(R.string.contact_us_reason_quantity),
    STORE_CLOSED(R.string.contact_us_reason_store_closed),
    OTHER(R.string.contact_us_reason_other);

    override fun get() = res
}

/** A topic group and its sub topics, as the topic picker offers them. */
class ContactUsTopicGroup(val subTopics: List<ContactUsTopic>)

/** The form's choices so far. */
class ContactUsSelection(val topic: ContactUsTopicGroup) {
    var subTopic: ContactUsTopic = ContactUsTopic.NONE
    var reason: ContactUsReason = ContactUsReason.NONE
}
