package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import addressedit.AddressType
import android.content.Intent
import com.app.tgtg.R
import onboarding.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    private fun homeAddress() = session.serverUser().userAddresses!!.single { it?.userAddressType == AddressType.HOME }!!

    @Test
    fun editedAddressIsSaved() {
        val activity = open()
        val binding = activity.binding!!
        assertEquals("Harbour Street 1", binding.inputFieldAddress.text)
        assertEquals(activity.getString(R.string.profile_edit_address_home_toolbar_title), binding.editAddressToolbar.tvTitle.text)

        binding.inputFieldCity.setText("Newtown")
        session.awaitMain { activity.resultHandler != null }
        binding.countryField.performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        picker.listView.performItemClick(null, 1, 1)
        binding.editAddressToolbar.ibAction.performClick()

        session.awaitMain { activity.isFinishing }
        assertEquals("Newtown", homeAddress().city)
        assertEquals("FR", homeAddress().country)
    }

    @Test
    fun clearedRequiredFieldIsRefused() {
        val activity = open()
        val binding = activity.binding!!
        binding.inputFieldPostalCode.setText("")
        binding.editAddressToolbar.ibAction.performClick()

        assertEquals(activity.getString(R.string.profile_edit_address_required_field), binding.inputFieldPostalCode.error)
        assertFalse(activity.isFinishing)
        assertEquals("1000", homeAddress().postalCode)
    }
}
