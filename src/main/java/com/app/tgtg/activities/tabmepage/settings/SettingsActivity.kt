/*
 * Shows the settings layout and wires its two rows to open ProfileActivity and
 * PaymentDetailActivity.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity

/** The app settings (the me page's settings row): account details and payment methods. */
class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which would otherwise return null and
        // fail on setOnClickListener.
        setContentView(R.layout.settings)
        findViewById<View>(R.id.accountDetails).setOnClickListener { startActivity(Intent(this, ProfileActivity::class.java)) }
        findViewById<View>(R.id.paymentMethods).setOnClickListener { startActivity(Intent(this, PaymentDetailActivity::class.java)) }
    }
}
