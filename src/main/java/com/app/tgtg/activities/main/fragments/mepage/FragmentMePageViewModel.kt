package com.app.tgtg.activities.main.fragments.mepage

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.response.UserImpactResponse

class FragmentMePageViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {
    val tracker: EventTrackingManager
        get() = eventTrackingManager

    /** The signed-in user the me page is drawn for. */
    val pageData = MutableLiveData<UserData>(userRepository.getUser())

    /** The user's impact (bags, money and CO2e saved), once loaded. */
    val impactData = MutableLiveData<UserImpactResponse?>()
}
