/*
 * Runs a rating thanks action as a no-argument function. Action 0 opens the MORE destination of
 * the home screen, and any other value finishes the hosting activity.
 */
package app.rating.thanks

import app.animation.DestinationNavigator
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination as NavigationDestination
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment

class RatingThanksAction(private val fragment: RatingThanksFragment, private val action: Int) : () -> Unit {
  /**
   * requireActivity throws when the fragment is detached, so invoke must run while it is attached.
   */
  override fun invoke() {
    when (action) {
      0 -> {
        DestinationNavigator(fragment.requireActivity()).destination(NavigationDestination.MORE).navigate()
      }
      else -> {
        fragment.requireActivity().finish()
      }
    }
  }
}
