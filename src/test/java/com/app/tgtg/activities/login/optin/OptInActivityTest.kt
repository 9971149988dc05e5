/*
 * Covers the opt-in screen reached from signup, with StubSession as the backend. open starts it
 * with an OPT_IN_TYPE and the SIGNUP source. Accepting push notifications saves the choice on the
 * server's user and starts a newsletter opt-in. A denied notification permission saves "no" on the
 * server and records the denial in AppSettings.
 */
package com.app.tgtg.activities.login.optin

import android.content.Intent
import android.content.pm.PackageManager
import app.optin.OptInSource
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
class OptInActivityTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    private fun open(type: String): OptInActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OptInActivity::class.java).putExtra("OPT_IN_TYPE", type).putExtra("SOURCE", OptInSource.SIGNUP)
        return Robolectric.buildActivity(OptInActivity::class.java, intent).setup().get()
    }

    @Test
    fun pushYesWithPermissionSavesTheChoiceAndAsksForTheNewsletterNext() {
        // With POST_NOTIFICATIONS already granted, yes can go straight to the server without
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val activity = open("push")

        activity.binding!!.btnPositive.performClick()

        session.awaitMain { session.serverUser().wantsPushNotifications }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OptInActivity::class.java.name, next.component!!.className)
        assertEquals("newsletter", next.getStringExtra("OPT_IN_TYPE"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionSavesNoAndIsRemembered() {
        val activity = open("push")
        // Without the grant, yes asks for the permission. The test answers that request itself
        // with PERMISSION_DENIED through onRequestPermissionsResult, taking the code and
        // permissions from the shadow's last request.
        activity.binding!!.btnPositive.performClick()

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        // Both parts must hold: the server's user says no to push, and the screen has finished.
        session.awaitMain { session.serverUser().wantsPushNotifications == false && activity.isFinishing }
        assertTrue(app.settings.AppSettings.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false))
    }
}
