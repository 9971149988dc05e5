package com.app.tgtg.activities.howdoesitwork

import android.content.Intent
import android.os.Looper
import android.view.View
import app.optin.OptInSource
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.optin.OptInActivity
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

// Native graphics: with the legacy shadows android.graphics.Interpolator never ends, so the scroll view's fading
// scroll bars ask for a new frame on every frame and the looper never idles.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HowDoesItWorkActivityTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    /** Lets frames run (and the step lines load on Lottie's thread) until [done], then 600 ms more, as a user reads. */
    private fun playUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return looper.idleFor(Duration.ofMillis(600))
            Thread.sleep(20)
        }
        error("the step line did not play to its end")
    }

    @Test
    fun newsletterYesOpensHowItWorksWhoseSixStepsGoOnToTheLocationPicker() {
        val app = RuntimeEnvironment.getApplication()
        val optIn = Robolectric.buildActivity(
            OptInActivity::class.java,
            Intent(app, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "newsletter").putExtra("SOURCE", OptInSource.SIGNUP)
        ).setup().get()
        optIn.binding!!.btnPositive.performClick()
        session.awaitMain { session.serverUser().wantsNewsletter }
        val next = shadowOf(optIn).nextStartedActivity
        assertEquals(HowDoesItWorkActivity::class.java.name, next.component!!.className)

        val howItWorks = Robolectric.buildActivity(HowDoesItWorkActivity::class.java, next).setup().get()
        // The window manager's "app visible" that Robolectric's window session leaves out; without it no line plays.
        howItWorks.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        with(howItWorks.binding) {
            assertEquals(View.VISIBLE, skipButton.visibility)
            val lines = listOf(
                firstStepDottedAnimation, secondStepDottedAnimation, thirdStepDottedAnimation,
                fourthStepDottedAnimation, fifthStepDottedAnimation, lastStepDottedAnimation
            )
            // Step 1 plays after the fade-in; each next step starts from the positive button once the last one ended.
            for ((i, line) in lines.withIndex()) {
                if (i > 0) btnPositive.performClick()
                playUntil { line.progress == 1f }
            }
            assertEquals(1f, btnPositive.alpha)
            btnPositive.performClick()
        }
        // Without fine-location permission onboarding goes on to the location picker.
        session.awaitMain { howItWorks.isFinishing }
        val end = shadowOf(howItWorks).nextStartedActivity
        assertEquals(LocationPickerActivity::class.java.name, end.component!!.className)
        assertTrue(end.getBooleanExtra("IS_ONBOARDING", false))
    }
}
