/*
 * Routes several unrelated callbacks through one class, choosing the behaviour from the integer
 * kind given at construction and treating target as the object that branch works on. As a Flow it
 * emits an iterable's items or a single value, or it runs a suspending builder block. As an
 * activity-result callback it sends Boolean results to permission handling and ActivityResult
 * results to activity-result handling. Through d it either updates a holder reached from target
 * under that holder's lock or completes a pending location request. Through n it writes a location
 * settings request into a parcel. Each branch casts target and its argument without checking, so
 * the kind must match both the target type and what the instance is registered with.
 */
package app.optin

import android.net.Uri
import android.os.DeadObjectException
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import app.checkout.overview.SnackbarPresenter
import app.geo.Coordinates
import app.locationcallback.LocationUpdatesCallback
import app.settings.AppSettings
import app.web.WebViewFragment
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * Shared callback whose behaviour is selected by [kind]: a flow source, activity-result and
 * permission callbacks, a location listener notifier and a location settings remote call.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any?
) : ActivityResultCallback<Any?>, zf.p_2, zf.k_2, Flow<Any?> {

    /**
     * Only reorders the arguments, storing api as target.
     */
    constructor(api: bg.a_2, kind: Int) : this(kind, api)
    /**
     * A lone block always gets kind 2, which collect handles in its else branch as a builder flow.
     */
    constructor(block: Function2<*, *, *>) : this(2, block)

    /**
     * Kind 0 emits each element in iteration order, and kind 1 emits target itself once, even when
     * it is null. Every other kind runs target as a suspending block against the collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                for (value in target as Iterable<*>) {
                    collector.emit(value)
                }
            }
            1 -> collector.emit(target)
            else -> {
                // Builder flow: the block emits through a context-checking collector
                val safeCollector = SafeCollector(collector, coroutineContext)
                // The release sits in finally so it runs whether the block completes, throws or is
                // cancelled.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    /**
     * Kinds 0 and 2, and any kind above 5, expect a Boolean from a permission launcher. Kinds 1,
     * 3, 4 and 5 expect an ActivityResult. A result of the other type throws ClassCastException at
     * the cast.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> handlePermissionResult(result as Boolean)
            1 -> handleActivityResult(result as ActivityResult)
            2 -> handlePermissionResult(result as Boolean)
            3 -> handleActivityResult(result as ActivityResult)
            4 -> handleActivityResult(result as ActivityResult)
            5 -> handleActivityResult(result as ActivityResult)
            else -> handlePermissionResult(result as Boolean)
        }
    }

    /**
     * Kind 1 ignores listener and works only from target. Kind 2 reads target as a location
     * result, and every other kind reads it as an availability update, both for a
     * LocationUpdatesCallback listener.
     */
    override fun d(listener: Any?) {
        when (kind) {
            1 -> {
                val holder = (target as og.j_2).c
                // The flag is cleared and c is read in one synchronized block on the holder, so
                // other threads locking the same holder see both changes together. The call that
                // follows runs outside the lock.
                val listenerKey = synchronized(holder) {
                    holder.d = false
                    (holder.f as zf.l_2).c
                }
                // When the value read is null, nothing more is called.
                if (listenerKey != null) {
                    (holder.c as og.c_2).b(listenerKey, 2441)
                }
            }
            2 -> {
                val callback = listener as LocationUpdatesCallback
                val result = target as LocationResult
                val request = callback.source.pendingRequest
                // With no pending request the result is dropped. A result without a last location
                // is also ignored, so the request keeps waiting.
                if (request != null) {
                    val location = result.lastLocation
                    if (location != null) {
                        val tracker = request.tracker
                        // Updates are removed before resuming, so the first result that has a
                        // location ends the subscription. The coordinates are also kept in
                        // tracker.lastLocation.
                        tracker.client.removeLocationUpdates()
                        tracker.lastLocation = Coordinates(location.latitude, location.longitude)
                        val continuation = request.continuation
                        // Only a continuation that is still active is resumed, which skips one
                        // that has already been resumed or cancelled.
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.success(tracker.lastLocation))
                        }
                    }
                }
            }
            else -> {
                val callback = listener as LocationUpdatesCallback
                val availability = target as LocationAvailability
                val request = callback.source.pendingRequest
                // When location becomes unavailable, the request ends with a null result instead
                // of waiting for a fix. An update reporting location as available changes nothing.
                if (request != null && !availability.isLocationAvailable) {
                    request.tracker.client.removeLocationUpdates()
                    val continuation = request.continuation
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(null))
                    }
                }
            }
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        when (kind) {
            // WebView file chooser
            1 -> {
                // -1 is Activity.RESULT_OK. Any other code passes null, so the pending chooser
                // callback is still answered.
                if (result.resultCode == -1) {
                    val callback = (target as WebViewFragment).filePathCallback
                    if (callback != null) {
                        val intent = result.data
                        // Exactly one Uri is passed, parsed from the returned intent's data
                        // string.
                        callback.onReceiveValue(arrayOf(Uri.parse(intent?.dataString)))
                    }
                } else {
                    (target as WebViewFragment).filePathCallback?.onReceiveValue(null)
                }
            }

            // OrderListActivity
            3 -> {
                // Codes 123, 130 and 131 update the order's state from the orderState extra. Code
                // 128 updates its rating from ORDER_RATING, which is 0 when absent. Any other code
                // does nothing. For example, 130 fails the 128 test, passes the 130/131 test and
                // falls through to the state update.
                val code = result.resultCode
                val intent = result.data
                if (code != 123) {
                    if (code == 128) {
                        if (intent != null) {
                            val act = target as OrderListActivity
                            if (intent.hasExtra("orderId")) {
                                val orderId = intent.getStringExtra("orderId")
                                val rating = intent.getIntExtra("ORDER_RATING", 0)
                                if (orderId != null) {
                                    act.adapter.updateOrder(orderId, rating)
                                }
                            }
                        }
                        return
                    }
                    if (code != 130 && code != 131) {
                        return
                    }
                }
                if (intent != null) {
                    val act = target as OrderListActivity
                    if (intent.hasExtra("orderId")) {
                        val orderId = intent.getStringExtra("orderId")
                        // These codes expect both an orderId and a serializable orderState extra
                        // in the result intent.
                        val state = intent.getSerializableExtra("orderState") as OrderState
                        act.adapter.updateOrder(orderId!!, state = state)
                    }
                }
            }

            // LegalActivity
            4 -> {
                // Only result code 1338 shows the success snackbar, and every other code is
                // ignored.
                if (result.resultCode == 1338) {
                    val act = target as LegalActivity
                    val snackbar = SnackbarPresenter(act)
                    snackbar.setMessage(R.string.privacy_request_data_snackbar_success)
                    snackbar.host = act
                    snackbar.show()
                }
            }

            // ProfileActivity
            else -> {
                // Handled the same way as the LegalActivity branch, with ProfileActivity as the
                // host.
                if (result.resultCode == 1338) {
                    val act = target as ProfileActivity
                    val snackbar = SnackbarPresenter(act)
                    snackbar.setMessage(R.string.privacy_request_data_snackbar_success)
                    snackbar.host = act
                    snackbar.show()
                }
            }
        }
    }

    fun handlePermissionResult(granted: Boolean) {
        when (kind) {
            0 -> { // OptInActivity
                // A denial after which the rationale may no longer be shown is stored as
                // permanently denied. OptInStateObserver reads this flag to show a settings popup
                // instead of launching the request again.
                if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(target as OptInActivity, "android.permission.POST_NOTIFICATIONS")) {
                    AppSettings.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
                }
                val act = target as OptInActivity
                val vm = act.viewModel
                // The user's push preference and the analytics property both take the grant result
                // before the view model moves on.
                vm.userRepository.currentUser().setWantsPushNotifications(granted)
                vm.analytics.userProperties.setPushEnabled(granted)
                vm.proceed()
            }
            2 -> { // NotificationExplanationFragment
                if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale((target as NotificationExplanationFragment).requireActivity(), "android.permission.POST_NOTIFICATIONS")) {
                    AppSettings.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
                }
                val fragment = target as NotificationExplanationFragment
                val vm = fragment.viewModel
                // The update suspends, so it is launched in the view model's scope rather than run
                // in this callback.
                vm.viewModelScope.launch {
                    vm.updatePushNotifications(granted)
                }
                // The explanation is hidden only when permission is granted, and after a denial it
                // stays as it is.
                if (granted) {
                    fragment.postPurchaseViewModel.showNotificationExplanation(false)
                }
            }
            else -> { // NotificationSettingsActivity
                if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(target as NotificationSettingsActivity, "android.permission.POST_NOTIFICATIONS")) {
                    AppSettings.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
                }
                val act = target as NotificationSettingsActivity
                // This branch only records the flag and has the activity refresh its permission
                // display.
                act.updatePermissionState()
            }
        }
    }

    /**
     * Parcel fields are read back by position, so the order matters: the request, then the object
     * built from completion as a strong binder, then a null string, before K is called with 63.
     */
    @Throws(DeadObjectException::class)
    override fun n(client: ag.j_2, completion: Any?) {
        val locationSettingsRequest = target as tg.d_2?
        val gmsClient: ag.e_2 = client as og.l_2
        val completionSource = completion as eh.h_2
        we.a_2.g("locationSettingsRequest can't be null", locationSettingsRequest != null)
        val service: kg.a_2 = gmsClient.p() as og.b0_2
        val resultCallback = og.i_2(completionSource)
        val parcel = service.d()
        og.d_2.c(parcel, locationSettingsRequest)
        parcel.writeStrongBinder(resultCallback)
        parcel.writeString(null)
        service.K(parcel, 63)
    }
}
