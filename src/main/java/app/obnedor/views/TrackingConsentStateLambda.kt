/*
 * Saves the tracking settings manager's current enabled flag as the user's tracking consent, from
 * a coroutine.
 */
package app.obnedor.views

import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel

suspend fun TrackingConsentStateLambda(
    model: TrackingConsentViewModel,
) {
    model.userRepository.updateTrackingConsent(
        model.trackingSettingsManager.isEnabled
    )
}
