/*
 * Hosts the location picker fragment and owns the view model that the fragment shares with it.
 */
package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import androidx.activity.viewModels
import base.BaseActivity

/** Hosts the location picker (extras IS_ONBOARDING, IS_NEW_USER from the onboarding). */
class LocationPickerActivity : BaseActivity() {
    val viewModel: LocationPickerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property creates the view model before the fragment asks the activity
        // for it.
        viewModel
        // After a recreation the fragment manager restores the fragment, so adding another here
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LocationPickerFragment())
                .commitNow()
        }
    }
}
