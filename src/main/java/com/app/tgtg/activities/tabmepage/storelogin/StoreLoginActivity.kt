package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.app.tgtg.R

/** The store login (the me page's store login row). The page's content is not in the sources: the screen shows its title. */
class StoreLoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.me_menu_tab_title_store_login) })
    }
}
