package com.app.tgtg.activities.tabmepage.legal

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity

/** The legal page (the me page's legal row): cookies and data opens the tracking consent. */
class LegalActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.legal)
        findViewById<View>(R.id.cookiesAndData).setOnClickListener { startActivity(Intent(this, TrackingConsentActivity::class.java)) }
    }
}
