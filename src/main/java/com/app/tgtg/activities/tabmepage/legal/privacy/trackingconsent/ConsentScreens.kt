package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Runs the screen's data binding again, so its views show the view model's current state. */
fun Activity.refreshUi() {
    val root: View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return
    DataBindingUtil.getBinding<ViewDataBinding>(root)?.apply {
        invalidateAll()
        executePendingBindings()
    }
}
