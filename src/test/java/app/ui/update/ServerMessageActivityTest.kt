/*
 * Drives ServerMessageActivity through intents that carry a message URL and a block flag. The
 * tests check that the WebView loads the URL, that back is ignored only when blocking, that the
 * Play update flow starts only when FakeAppUpdateManager reports an update, and that a lost
 * session sends the screen to login.
 */
package app.ui.update

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.login.SplashActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServerMessageActivityTest {
    private val url = "https://message.example/blocked"

    /**
     * setup() creates, starts and resumes the activity. Idling the main looper afterwards runs its
     * posted work, such as the URL load and the update check, before any assertion.
     */
    private fun open(block: Boolean) = Robolectric.buildActivity(
        ServerMessageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ServerMessageActivity::class.java)
            .putExtra("MESSAGE_URL", url).putExtra("BLOCK_APP", block)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun showsTheMessageAndBlocksBackWhenTold() {
        val blocked = open(block = true)
        assertEquals(url, shadowOf(blocked.findViewById<WebView>(R.id.messageView)).lastLoadedUrl)
        // With BLOCK_APP set, the back press is consumed and the activity stays open.
        blocked.onBackPressedDispatcher.onBackPressed()
        assertFalse(blocked.isFinishing)

        val open = open(block = false)
        open.onBackPressedDispatcher.onBackPressed()
        assertTrue(open.isFinishing)
    }

    @Test
    fun updateCheckStartsTheFlowOnlyWhenAnUpdateIsAvailable() {
        val activity = open(block = true)
        val manager = activity.getAppUpdateManager() as FakeAppUpdateManager
        // No update (onCreate checked): no flow, and the screen goes on.
        assertFalse(manager.isConfirmationDialogVisible)
        assertFalse(activity.isFinishing)

        // This reports an update with available version code 2. The flow starts only after
        // checkForAppUpdate() is called again and the looper has run its result.
        manager.setUpdateAvailable(2)
        activity.checkForAppUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isConfirmationDialogVisible)
    }

    @Test
    fun lostSessionSendsTheResumedScreenToLogin() {
        val activity = open(block = false)
        // unauthorized() on the graph's token manager is the lost session. The idle lets the
        // resumed activity react by starting login and finishing.
        MainApplication.component(activity).tokenManagerProvider.get().unauthorized()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashActivity.LOGIN_SCREEN, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
