package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.os.Bundle
import androidx.activity.viewModels
import base.BaseActivity

/**
 * The auto-refund screen's host, reached from the home screen's debug drawer: it creates its view
 * model from the app graph; back (DispatchRunnable kind 6) closes it.
 */
class AutoRefundActivity : BaseActivity() {
    val viewModel: AutoRefundViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.savedStateHandle
    }
}
