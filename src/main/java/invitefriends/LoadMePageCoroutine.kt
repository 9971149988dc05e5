/*
 * Fetches the me page for InviteFriendsViewModel, stores the user impact in AppSettings on
 * success, and in both outcomes posts false to isLoading so the loading state is cleared.
 */
package invitefriends

import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel
import java.net.UnknownHostException
import app.settings.AppSettings

class LoadMePageCoroutine(private val model: InviteFriendsViewModel) {
    suspend fun run() {
        val userFutureResult = model.userRepository.fetchMePage()
        if (userFutureResult.isSuccess) {
            userFutureResult.getOrThrow().let {
                AppSettings.setUserImpact(it.userImpactResponse)
                // postValue is used because it may be called off the main thread.
                model.isLoading.postValue(false)
            }
        }

        userFutureResult.exceptionOrNull()?.let {
            val isInternetNotAvailable = it is UnknownHostException
            model.isLoading.postValue(false)
        }
    }
}
