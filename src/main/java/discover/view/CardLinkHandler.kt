package discover.view

import base.BaseActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import dagger.hilt.android.internal.managers.FragmentComponentManager
import navigation.ContentNavigator
import core.AppConfigHolder
import discover.view.NotLiveHereView as SocialCard

// Click handler for the card's links: action 0 goes through the navigator, any other opens the Instagram page.
class CardLinkHandler(
    private val host: SocialCard,
    private val actionType: Int
) : (View) -> Unit {

    override fun invoke(anchor: View) {
        when (actionType) {
            0 -> {
                // The cast throws ClassCastException if FragmentComponentManager.findActivity does not return a BaseActivity for
                // the host's context.
                ContentNavigator.open(FragmentComponentManager.findActivity(host.context) as BaseActivity)
            }
            else -> {
                // When no Instagram URL is configured, the click does nothing.
                val instagramURL = AppConfigHolder.config().instagramUrl ?: return
                (FragmentComponentManager.findActivity(host.context) as BaseActivity).startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(instagramURL))
                )
            }
        }
    }
}
