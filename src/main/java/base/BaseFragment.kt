package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination

/**
 * The base of the app's fragments: `by viewModels()` gets ViewModelCreator's instances, and
 * `by activityViewModels()` the activity's (the activity's own factory). A home-screen tab names
 * its destination by one of [screenName], [tab], [getScreen] or [screenType]; MainActivity reads it through
 * [getDestination]. [mode] is the screen's number in the merged base; it changes nothing here.
 */
open class BaseFragment(val mode: Int = 0) : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    open val screenName: Destination? get() = null

    open val tab: Destination? get() = screenName

    open fun getScreen(): Destination? = tab

    open val screenType: Destination? get() = getScreen()

    fun getDestination(): Destination = screenType ?: Destination.DEFAULT
}
