package com.app.tgtg.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import app.settings.AppSettings
import app.ui.update.AppUpdateActivity
import com.app.tgtg.R

/**
 * The server's message (a page at MESSAGE_URL). With BLOCK_APP the app is blocked: back does
 * nothing, and the button leads to the store to update; otherwise the button closes the screen.
 */
class ServerMessageActivity : AppUpdateActivity() {
    var serverMessageUrl: String? = null
    val isUpdateMessage: Boolean get() = intent.getBooleanExtra("BLOCK_APP", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.server_message_activity)
        serverMessageUrl = intent.getStringExtra("MESSAGE_URL")
        serverMessageUrl?.let { findViewById<WebView>(R.id.messageView).loadUrl(it) }
        val button = findViewById<Button>(R.id.btnPositive)
        button.setText(if (isUpdateMessage) R.string.server_message_update else R.string.server_message_close)
        button.setOnClickListener { onButtonClicked() }
        // A blocked app can't be left from here.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(isUpdateMessage) {
            override fun handleOnBackPressed() {}
        })
        applyMarginsToContent()
        if (isUpdateMessage) checkForAppUpdate()
    }

    /** Records the message as seen, then opens the store (update message) or goes back. */
    private fun onButtonClicked() {
        serverMessageUrl?.let { AppSettings.appsettings.edit().putString("lastSeenServerMessageUrl", it).apply() }
        if (isUpdateMessage) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.tgtg")))
            } catch (ex: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.tgtg")))
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
