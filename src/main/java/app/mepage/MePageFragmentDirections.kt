package app.mepage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.tgtg.R

/** The me page's navigation actions (what the navigation graph's Safe Args would generate for the "more" tab). */
class MePageFragmentDirections private constructor() {
    companion object {
        fun actionTabMoreToFragmentMoneySaved(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_money_saved)
        fun actionTabMoreToFragmentCoE2Saved(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_co2e_saved)
        fun actionTabMoreToFragmentYourOrders(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_your_orders)
        fun actionTabMoreToMeAppSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_me_app_settings)
        fun actionTabMoreToFragmentStoreLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_store_login)
        fun actionTabMoreToFragmentHelpDesk(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_help_desk)
        fun actionTabMoreToFragmentLegal(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_legal)
        fun actionTabMoreToFragmentBlog(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_blog)
        fun actionTabMoreToFragmentBusinessLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_tab_more_to_fragment_business_login)
    }
}
