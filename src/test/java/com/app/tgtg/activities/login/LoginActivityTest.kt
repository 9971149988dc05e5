/*
 * Checks the login screen's e-mail step: continuing with an empty field sets an error on it and
 * starts nothing, while an address opens EmailCodeAccessActivity with the trimmed address in the
 * EMAIL extra. No server is needed, as only the error and the started intent are inspected.
 */
package com.app.tgtg.activities.login

import android.widget.Button
import android.widget.EditText
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun anEmptyAddressIsRefusedAndAnAddressOpensTheCodeScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val email = activity.findViewById<EditText>(R.id.emailInput)
        val button = activity.findViewById<Button>(R.id.btnContinue)

        button.performClick()
        assertNotNull(email.error)
        assertNull(shadowOf(activity).nextStartedActivity)

        email.setText(" sam@example.test ")
        button.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EmailCodeAccessActivity::class.java.name, next.component!!.className)
        assertEquals("sam@example.test", next.getStringExtra("EMAIL"))
    }
}
