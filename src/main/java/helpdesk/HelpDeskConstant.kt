package helpdesk

import app.animation.ExperimentManager
import app.tracking.UserRepository
import com.app.tgtg.R

/** The help-centre topics offered to this user, which depend on the user and the running experiments. */
class HelpDeskConstant(
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
) {
    /** The help centre's page on dynamic (lowered) prices. */
    val tgtgDpURL: String
        get() = "https://help.app.example/dynamic-pricing"

    /** The help topics of an order, as string resources, in the order the help center lists them. */
    companion object {
        @JvmStatic fun firstOrderTopic(): Int = R.string.helpdesk_order_topic_1
        @JvmStatic fun secondOrderTopic(): Int = R.string.helpdesk_order_topic_2
        @JvmStatic fun thirdOrderTopic(): Int = R.string.helpdesk_order_topic_3
        @JvmStatic fun fourthOrderTopic(): Int = R.string.helpdesk_order_topic_4
        @JvmStatic fun fifthOrderTopic(): Int = R.string.helpdesk_order_topic_5
        @JvmStatic fun sixthOrderTopic(): Int = R.string.helpdesk_order_topic_6
        @JvmStatic fun seventhOrderTopic(): Int = R.string.helpdesk_order_topic_7
    }
}
