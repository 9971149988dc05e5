/*
 * Keeps a local broadcast receiver for the Facebook access-token-change action registered only
 * while the login button is attached to a window. Construction registers at once and then follows
 * attach and detach events. isReceiverRegistered turns registering and unregistering into no-ops
 * when already in that state, so repeated attach or detach events never register the receiver
 * twice.
 */
package widget

import android.content.IntentFilter
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.login.widget.LoginButton
import com.google.android.gms.internal.measurement.k3_2

import receivers.AccessTokenChangeReceiver

import core.CheckoutFragment

class LoginButtonTokenTracker(val loginButton: LoginButton) {
    val tokenChangeReceiver: AccessTokenChangeReceiver
    val broadcastManager: LocalBroadcastManager
    var isReceiverRegistered = false

    init {
        k3_2.t()
        tokenChangeReceiver = AccessTokenChangeReceiver(this)
        // Both fields must be set before registerReceiver below runs, since it uses them.
        broadcastManager = LocalBroadcastManager.getInstance(CheckoutFragment.getApplicationContext())
        registerReceiver()
        // Follows the button's window attachment so the receiver does not outlive its screen.
        loginButton.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { registerReceiver() }
            override fun onViewDetachedFromWindow(v: View) { unregisterReceiver() }
        })
    }

    private fun unregisterReceiver() {
        if (isReceiverRegistered) {
            broadcastManager.unregisterReceiver(tokenChangeReceiver)
            isReceiverRegistered = false
        }
    }

    fun registerReceiver() {
        if (!isReceiverRegistered) {
            val filter = IntentFilter()
            filter.addAction("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED")
            broadcastManager.registerReceiver(tokenChangeReceiver, filter)
            isReceiverRegistered = true
        }
    }
}
