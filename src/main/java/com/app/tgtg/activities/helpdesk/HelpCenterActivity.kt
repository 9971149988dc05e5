/*
 * Builds the help center screen in code rather than from a layout. It shows a vertical list
 * holding the entry's title and one text line per topic, all read from the serialized "helpcenter"
 * extra.
 */
package com.app.tgtg.activities.helpdesk

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import v8.HelpCenterEntry

/** The help center: the entry's title and its topics ("helpcenter" extra). */
class HelpCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val entry = intent.getSerializableExtra("helpcenter") as HelpCenterEntry?
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Without the extra the list gets no rows and the screen stays blank.
        entry?.let {
            list.addView(TextView(this).apply { setText(it.titleRes) })
            it.topics.forEach { topic -> list.addView(TextView(this).apply { setText(topic) }) }
        }
        setContentView(list)
    }
}
