package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity

/**
 * The login screen that the splash, a logout and an unauthorized session open: the user's email
 * address, then the login code screen for it (the code is checked by the backend there).
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        val email = findViewById<EditText>(R.id.emailInput)
        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            val address = email.text.toString().trim()
            if (address.isEmpty()) {
                email.error = getString(R.string.login_email_missing)
            } else {
                startActivity(Intent(this, EmailCodeAccessActivity::class.java).putExtra("EMAIL", address))
            }
        }
    }
}
