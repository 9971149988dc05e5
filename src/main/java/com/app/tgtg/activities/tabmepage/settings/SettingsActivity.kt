package com.app.tgtg.activities.tabmepage.settings

import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.app.tgtg.R

/** The app settings (the me page's settings row). The page's content is not in the sources: the screen shows its title. */
class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.me_menu_tab_title_settings) })
    }
}
