package com.app.tgtg.activities.howdoesitwork

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class HowDoesItWorkActivityTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun newsletterYesOpensHowItWorksWhoseSkipGoesOnToTheLocationPicker() {
        val app = RuntimeEnvironment.getApplication()
        val optIn = Robolectric.buildActivity(
            OptInActivity::class.java,
            Intent(app, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "newsletter").putExtra("SOURCE", OptInSource.SIGNUP)
        ).setup().get()
        optIn.binding!!.btnPositive.performClick()
        session.awaitMain { session.serverUser().wantsNewsletter }
        val next = shadowOf(optIn).nextStartedActivity
        assertEquals(HowDoesItWorkActivity::class.java.name, next.component!!.className)

        // From the opt-in, the screen offers skip; without fine-location permission onboarding goes on to the location picker.
        val howItWorks = Robolectric.buildActivity(HowDoesItWorkActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, howItWorks.binding.skipButton.visibility)
        howItWorks.binding.skipButton.performClick()
        session.awaitMain { howItWorks.isFinishing }
        val end = shadowOf(howItWorks).nextStartedActivity
        assertEquals(LocationPickerActivity::class.java.name, end.component!!.className)
        assertTrue(end.getBooleanExtra("IS_ONBOARDING", false))
    }
}
