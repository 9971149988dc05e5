/*
 * Adapts Play's install-state callback: onStateUpdate forwards each state to
 * onInstallStateUpdated, which implementers write taking an untyped Any.
 */
package install

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/** Play in-app update progress, handed to [onInstallStateUpdated]. */
interface InstallStateListener : InstallStateUpdatedListener {
    fun onInstallStateUpdated(installState: Any)

    override fun onStateUpdate(state: InstallState) {
        onInstallStateUpdated(state)
    }
}
