package com.app.tgtg.activities.storeview

import android.os.Bundle
import base.BaseActivity

/** The store page: the store's address, description and items (StoreViewModel's store). */
class StoreViewActivity : BaseActivity(8) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
