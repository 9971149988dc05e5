package com.app.tgtg.activities.rating

import android.os.Bundle
import base.BaseActivity
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment

/** Hosts the rating screens: after an order rating, the thank-you screen. */
class RatingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RatingThanksFragment())
                .commitNow()
        }
    }
}
