/*
 * Lists the current user's saved addresses as tappable text rows and opens EditAddressActivity for
 * the tapped one. The list is rebuilt from the user repository in onResume rather than in
 * onCreate.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity

/** Account details (settings): the user's saved addresses, each opening its editor with its ADDRESS_TYPE. */
class ProfileActivity : BaseActivity() {
    val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile)
    }

    // Filled on each return, so an edited address shows as saved.
    override fun onResume() {
        super.onResume()
        val rows = findViewById<LinearLayout>(R.id.addresses)
        // Clears the rows from the last resume so that addresses are not listed twice.
        rows.removeAllViews()
        // A null address list and any null entries are skipped.
        for (address in viewModel.userRepository.getCurrentUser().userAddresses.orEmpty().filterNotNull()) {
            rows.addView(TextView(this).apply {
                // The postal code and city join with a space, and that part joins address1 with a
                // comma. For example, A, P and C give "A, P C"; with no city the text is "A, P".
                text = listOfNotNull(address.address1, listOfNotNull(address.postalCode, address.city).joinToString(" ")).joinToString(", ")
                setOnClickListener {
                    startActivity(Intent(this@ProfileActivity, EditAddressActivity::class.java).putExtra("ADDRESS_TYPE", address.userAddressType))
                }
            })
        }
    }
}
