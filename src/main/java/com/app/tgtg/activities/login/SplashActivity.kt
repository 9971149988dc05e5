package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import kotlinx.coroutines.launch
import routing.HomeNavigation

/**
 * The launcher: signs in with the token of a sign-in link (the link's `token` parameter or a TOKEN
 * extra) when it was opened with one, then opens the home screen for a signed-in user (with the
 * extras it was started with, and SHOULD_LOOK_FOR_UPDATE) or the login screen. While the user has made no
 * tracking choice on this device, the tracking consent (IS_FROM_APP_START) opens over the home screen first.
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
            if (userRepository.isLoggedIn() && !viewModel.eventTrackingManager.trackingSettingsStore.isSaved) {
                val consent = Intent(this@SplashActivity, TrackingConsentActivity::class.java).putExtra("IS_FROM_APP_START", true)
                startActivities(arrayOf(next, consent))
            } else {
                startActivity(next)
            }
            finish()
        }
    }

    companion object {
        const val LOGIN_SCREEN = "com.app.tgtg.activities.login.LoginActivity"
    }
}
