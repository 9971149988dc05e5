package app.ui.update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

/**
 * Stand-in for the Play store's in-app update service, which can't be had here: every update
 * manager the app makes is the app-update library's own FakeAppUpdateManager, which answers
 * "no update" until a test's own call (setUpdateAvailable) says otherwise.
 */
object PlayUpdateService {
    fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context)
}
