package navigator

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** A home-screen tab as a graph's destination (`<tab>`): MainActivity shows the tab, so navigating to it shows nothing. */
@Navigator.Name("tab")
class TabNavigator : Navigator<NavDestination>() {
    override fun createDestination(): NavDestination = NavDestination(this)

    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination =
        destination

    override fun popBackStack(): Boolean = true
}

/** A web page as a graph's destination (`<web>`): opens [url] (titled [titleRes]) through [ContentNavigator.openWebPage]. */
@Navigator.Name("web")
class WebPageNavigator(private val context: Context, private val titleRes: Int, private val url: () -> String?) :
    Navigator<NavDestination>() {
    override fun createDestination(): NavDestination = NavDestination(this)

    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
        var activity = context
        while (activity !is Activity && activity is ContextWrapper) activity = activity.baseContext
        ContentNavigator.openWebPage(activity as Activity, destination.label.toString(), url(), titleRes, true)
        return null
    }
}
