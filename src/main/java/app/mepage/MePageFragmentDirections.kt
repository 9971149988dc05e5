package app.mepage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.core.os.bundleOf
import com.app.tgtg.R
import helpdesk.HelpDeskConstant
import v8.HelpCenterEntry
import v8.HelpCenterSource

/** The me page's navigation actions (what the navigation graph's Safe Args would generate for the "more" tab). */
class MePageFragmentDirections private constructor() {
    companion object {
        fun actionTabMoreToFragmentMoneySaved(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_money_saved)
        fun actionTabMoreToFragmentCoE2Saved(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_co2e_saved)
        fun actionTabMoreToFragmentYourOrders(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_your_orders)
        fun actionTabMoreToMeAppSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_me_app_settings)
        fun actionTabMoreToFragmentStoreLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_store_login)
        /**
         * The help center with its "helpcenter" argument (a Serializable, which the graph's XML can only default to
         * null): the help topics the code has (HelpDeskConstant's, on orders), about no order yet.
         */
        fun actionTabMoreToFragmentHelpDesk(): NavDirections = object : NavDirections {
            override val actionId = R.id.action_tab_more_to_fragment_help_desk
            override val arguments = bundleOf("helpcenter" to HelpCenterEntry(R.string.helpdesk_topic_my_order, HelpCenterSource.ORDER,
                with(HelpDeskConstant) { arrayListOf(firstOrderTopic(), secondOrderTopic(), thirdOrderTopic(), fourthOrderTopic(),
                    fifthOrderTopic(), sixthOrderTopic(), seventhOrderTopic()) }, null))
        }
        fun actionTabMoreToFragmentLegal(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_legal)
        fun actionTabMoreToFragmentBlog(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_blog)
        fun actionTabMoreToFragmentBusinessLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_business_login)
    }
}
