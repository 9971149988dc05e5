package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import kotlinx.coroutines.launch
import routing.HomeNavigation

/**
 * The launcher: signs in with the token of a sign-in link (the link's `token` parameter or a TOKEN
 * extra) when it was opened with one, then opens the home screen for a signed-in user (with the
 * extras it was started with, and SHOULD_LOOK_FOR_UPDATE) or the login screen.
 */
class SplashActivity : BaseActivity() {
    val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = intent.data?.getQueryParameter("token") ?: intent.getStringExtra("TOKEN")
        lifecycleScope.launch {
            val userRepository = viewModel.userRepository
            if (token != null) userRepository.loginWithToken(token)
            val next = if (userRepository.isLoggedIn()) {
                Intent().setClassName(this@SplashActivity, HomeNavigation.HOME_SCREEN)
                    .putExtras(intent.extras ?: Bundle())
                    .putExtra("SHOULD_LOOK_FOR_UPDATE", true)
                    .apply { removeExtra("TOKEN") }
            } else {
                Intent().setClassName(this@SplashActivity, LOGIN_SCREEN)
            }
            startActivity(next)
            finish()
        }
    }

    companion object {
        const val LOGIN_SCREEN = "com.app.tgtg.activities.login.LoginActivity"
    }
}
