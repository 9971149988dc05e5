/*
 * Robolectric tests of editing the home address against a StubSession. One test walks from the me
 * page through settings and the profile into the edit screen. There it changes the street, postal
 * code, city and country, saves, and checks the server user's home address. The other test opens
 * the screen directly, clears a required field and checks that saving is refused. next builds
 * whichever screen the previous one last started, so each step uses the app's own intents.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import addressedit.AddressType
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import onboarding.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartDriver

@RunWith(RobolectricTestRunner::class)
class EditAddressActivityTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    private fun open(): EditAddressActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditAddressActivity::class.java)
            .putExtra("ADDRESS_TYPE", AddressType.HOME)
        return Robolectric.buildActivity(EditAddressActivity::class.java, intent).setup().get()
    }

    /** Builds the screen [from] last started. */
    private fun next(from: Activity): Activity {
        // nextStartedActivity removes the intent it returns, so each call sees the next start.
        // With nothing started the intent is null and the lookup below throws.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
    }

    /**
     * single fails unless exactly one HOME address exists; the !! fail on a null list or a null
     * entry.
     */
    private fun homeAddress() = session.serverUser().userAddresses!!.single { it?.userAddressType == AddressType.HOME }!!

    /** Me page -> settings -> account details -> the home address -> edit and save; settings also opens payment methods. */
    @Test
    fun addressEditedFromTheMePageIsSaved() {
        val home = StartDriver.launch(session.stub)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_more
        StartDriver.settle()
        home.findViewById<View>(R.id.miSettings).performClick()
        val settings = next(home)
        settings.findViewById<View>(R.id.paymentMethods).performClick()
        // Payment methods is opened only to check its target; next consumes that intent, so the
        // following call gets the account details screen.
        assertEquals(PaymentDetailActivity::class.java, next(settings).javaClass)
        settings.findViewById<View>(R.id.accountDetails).performClick()
        val profile = next(settings)
        val row = profile.findViewById<LinearLayout>(R.id.addresses).getChildAt(0) as TextView
        // The address row joins street, postal code and city.
        assertEquals("Harbour Street 1, 1000 Harbourtown", row.text.toString())
        row.performClick()

        val activity = next(profile) as EditAddressActivity
        val binding = activity.binding!!
        assertEquals("Harbour Street 1", binding.inputFieldAddress.text)
        assertEquals(activity.getString(R.string.profile_edit_address_home_toolbar_title), binding.editAddressToolbar.tvTitle.text)
        binding.inputFieldAddress.setText("Birch Road 4")
        binding.inputFieldPostalCode.setText("5000")
        binding.inputFieldCity.setText("Odense")
        // The save and the country picker are used only after the screen has set its
        // resultHandler.
        session.awaitMain { activity.resultHandler != null }
        binding.countryField.performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Taps the picker row at position 1; the saved country is then expected to be FR.
        picker.listView.performItemClick(null, 1, 1)
        binding.editAddressToolbar.ibAction.performClick()

        // Saving ends by finishing the screen, and only then is the server user read.
        session.awaitMain { activity.isFinishing }
        assertEquals(listOf("Birch Road 4", "5000", "Odense", "FR"), homeAddress().run { listOf(address1, postalCode, city, country) })
    }

    @Test
    fun clearedRequiredFieldIsRefused() {
        val activity = open()
        val binding = activity.binding!!
        // Emptying the postal code and saving must set the required-field error on that input. It
        // must also keep the screen open and leave the server's postal code at 1000.
        binding.inputFieldPostalCode.setText("")
        binding.editAddressToolbar.ibAction.performClick()

        assertEquals(activity.getString(R.string.profile_edit_address_required_field), binding.inputFieldPostalCode.error)
        assertFalse(activity.isFinishing)
        assertEquals("1000", homeAddress().postalCode)
    }
}
