/*
 * Robolectric tests of the tracking-consent screen and its detail page, backed by a StubSession
 * that is stopped after each test. One test opens the screen as at app start and rejects. Another
 * reaches it from the me page's legal menu and accepts all. The third opens the storage detail.
 * Consent choices are checked both on the server-side user, waited for with awaitMain, and on the
 * screen's switch.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.databinding.TrackingConsentBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import ib.TrackingConsentDetail
import onboarding.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartDriver

@RunWith(RobolectricTestRunner::class)
class TrackingConsentActivityTest {
    /**
     * A new session per test instance; its stub is what StartDriver launches against in the
     * legal-path test.
     */
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    /**
     * IS_FROM_APP_START picks the app-start variant; the reject test expects that variant to hide
     * the settings button.
     */
    private fun open(fromAppStart: Boolean): TrackingConsentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackingConsentActivity::class.java)
            .putExtra("IS_FROM_APP_START", fromAppStart)
        return Robolectric.buildActivity(TrackingConsentActivity::class.java, intent).setup().get()
    }

    @Test
    fun rejectAtAppStartSavesConsentOff() {
        val activity = open(fromAppStart = true)
        assertEquals(View.GONE, activity.binding.settingsButton.visibility)

        activity.binding.rejectButton.performClick()

        // Waits until the server user's consent is exactly false. A null value does not match, so
        // the save must actually reach the stub.
        session.awaitMain { session.serverUser().allowMarketingDataCollection == false }
        assertFalse(activity.binding.consentSwitch.isChecked)
        // Rejecting at app start also closes the screen.
        assertTrue(activity.isFinishing)
    }

    /** Me page -> legal -> cookies and data: the consent screen (after the start's own, accepted) saves accept all. */
    @Test
    fun acceptAllFromLegalTurnsTheSwitchOnAndSavesIt() {
        val home = StartDriver.launch(session.stub)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_more
        StartDriver.settle()
        home.findViewById<View>(R.id.miLegal).performClick()
        // Each screen is built from the intent the previous one started, so the path follows the
        // app's real navigation.
        val legal = Robolectric.buildActivity(LegalActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        legal.findViewById<View>(R.id.cookiesAndData).performClick()
        val activity = Robolectric.buildActivity(TrackingConsentActivity::class.java, shadowOf(legal).nextStartedActivity).setup().get()
        val binding = activity.binding as TrackingConsentBinding
        // Reached from legal, the switch starts off.
        assertFalse(binding.consentSwitch.isChecked)
        assertEquals(activity.getString(R.string.me_menu_tab_title_legal_cookies_and_data), binding.titleText.text)

        binding.acceptAllButton.performClick()

        session.awaitMain { session.serverUser().allowMarketingDataCollection == true }
        // The view model's LiveData drives the switch through the binding.
        assertTrue(binding.consentSwitch.isChecked)
        // Opened from legal, the screen stays open after accept all, unlike the reject at app
        // start.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun storageDetailShowsItsSections() {
        val activity = open(fromAppStart = false)
        activity.binding.storageButton.performClick()

        // The storage button starts the detail activity, and its intent is used to build that
        // screen.
        val next = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(TrackingConsentDetailActivity::class.java, next).setup().get()

        assertEquals(detail.getString(TrackingConsentDetail.Storage.title), detail.binding.titleText.text.toString())
        val texts = (detail.binding.bottomLayout as LinearLayout).children.toList()
        // The first child, the heading, uses the Storage entry's titleRes, while the page title
        // uses its title.
        assertEquals(detail.getString(TrackingConsentDetail.Storage.titleRes), (texts[0] as TextView).text.toString())
        // heading, section title, storage paragraph, two bullets
        assertEquals(5, texts.size)
    }
}
