/*
 * Exercises the screen where the e-mailed login code is typed, with StubSession as the backend.
 * open logs out first, so an accepted code performs a real login, and then starts the screen for a
 * fixed address. Setting the code field's text is enough to submit a code. The tests then wait on
 * the main thread for the error text, the attempt counter, a popup or finishing, and read the
 * logged-in user back from the repository.
 */
package com.app.tgtg.activities.login.email

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.model.remote.auth.LoginWithTokenRequest
import onboarding.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmailCodeAccessActivityTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    private fun open(): EmailCodeAccessActivity {
        kotlinx.coroutines.runBlocking { session.userRepository.logout() }
        val intent = Intent(RuntimeEnvironment.getApplication(), EmailCodeAccessActivity::class.java)
            .putExtra("EMAIL", "sam@example.test")
        return Robolectric.buildActivity(EmailCodeAccessActivity::class.java, intent).setup().get()
    }

    /**
     * No button press follows, so setting the text alone must submit the code; binding is
     * nullable, hence the !!.
     */
    private fun EmailCodeAccessActivity.enter(code: String) = binding!!.codeInput.setText(code)

    @Test
    fun wrongCodeShowsTheErrorAndTheRightOneLogsIn() {
        val activity = open()
        // The stub rejects 111111 and accepts 246810, which then finishes the screen and opens the
        // opt-in step.
        activity.enter("111111")
        session.awaitMain { activity.binding!!.errorText.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding!!.loadingView.visibility)

        activity.enter("246810")
        session.awaitMain { activity.isFinishing }
        assertEquals(OptInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Sam Tester", session.userRepository.user.name)
    }

    @Test
    fun afterThreeWrongCodesTheNextOneBlocksAndTheButtonEndsTheAttempt() {
        val activity = open()
        // Enters 111110, 111111 and 111112 in turn. Waiting for errorCount to reach n + 1 makes
        // sure each wrong code is handled before the next one is entered.
        repeat(3) { n ->
            activity.enter("11111$n")
            session.awaitMain { activity.errorCount == n + 1 }
            assertEquals(View.VISIBLE, activity.binding!!.errorText.visibility)
        }
        // A fourth wrong code hides the error text and shows a blocking popup instead; popups are
        // tracked on the application's shadow, hence shadowOf(app).
        activity.enter("111113")
        val app = RuntimeEnvironment.getApplication()
        session.awaitMain { shadowOf(app).latestPopupWindow?.isShowing == true }
        assertEquals(View.GONE, activity.binding!!.errorText.visibility)
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals("Too many attempts", popup.findViewById<TextView>(R.id.tvTitle).text)
        popup.findViewById<Button>(R.id.btnPositive).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun helpShowsWhereTheCodeWentAndChangeEmailGoesBack() {
        val activity = open()
        activity.binding!!.btnHelp.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(popup.contentView.findViewById<TextView>(R.id.tvEmail).text.contains("sam@example.test"))
        // Change email only finishes this screen, returning to whatever started it.
        popup.contentView.findViewById<View>(R.id.btnChangeEmail).performClick()
        assertTrue(activity.isFinishing)
    }
}
