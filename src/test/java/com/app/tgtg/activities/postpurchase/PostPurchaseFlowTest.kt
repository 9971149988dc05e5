package com.app.tgtg.activities.postpurchase

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.animation.ExperimentManager
import app.api.ApiService
import app.settings.AppSettings
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.PhonePromptViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/** The steps after a purchase, from the success screen to the phone prompt and home. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseFlowTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }
    private val userRepository = component.userRepositoryProvider.get()
    private val apiService: ApiService = component.apiServiceProvider.get()
    private val tracking = component.eventTrackingManagerProvider.get()

    @After
    fun tearDown() {
        stub.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The view models the app's factory would make (it joins the build with all its view models). */
    private fun factory(handle: SavedStateHandle) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            PostPurchaseViewModel::class.java -> PostPurchaseViewModel(handle, userRepository, tracking, ExperimentManager(app))
            PurchaseSuccessViewModel::class.java -> PurchaseSuccessViewModel(handle, tracking)
            else -> PhonePromptViewModel(userRepository, apiService, tracking)
        } as T
    }

    @Test
    fun phonePromptRefusesAnEmptyNumberAndSavesAGivenOne() {
        runBlocking { userRepository.loginWithToken("stub-login-token").getOrThrow() }
        userRepository.storeUser(userRepository.getUser().copy(phoneNumber = null))
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        AppSettings.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).commit()

        val extras = mapOf("RECEIPT_ID" to "o-1", "QUANTITY" to 1, "IS_DONATION" to false, "IS_MANUFACTURE" to false, "IS_CHARITY" to false)
        val controller = Robolectric.buildActivity(PostPurchaseActivity::class.java)
        val activity = controller.get()
        val handle = SavedStateHandle(extras)
        ViewModelProvider(activity.viewModelStore, factory(handle))[PostPurchaseViewModel::class.java]
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                if (f !is NavHostFragment) {
                    val provider = ViewModelProvider(f.viewModelStore, factory(handle))
                    provider[PurchaseSuccessViewModel::class.java]
                    provider[PhonePromptViewModel::class.java]
                }
            }
        }, true)
        controller.setup()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

        activity.findViewById<Button>(R.id.btnPositive).performClick()
        waitFor { nav.currentDestination?.id == R.id.phoneExplanationFragment }
        activity.findViewById<Button>(R.id.headerView).performClick()
        waitFor { nav.currentDestination?.id == R.id.phonePromptFragment && activity.findViewById<Button>(R.id.button) != null }

        activity.findViewById<Button>(R.id.button).performClick()
        waitFor { activity.viewModel.phoneError.value == true }
        assertEquals(R.id.phonePromptFragment, nav.currentDestination?.id)

        activity.findViewById<EditText>(R.id.firstInput).setText("12345678")
        activity.findViewById<Button>(R.id.button).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.app.tgtg.activities.main.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("12345678", runBlocking { apiService.getUser().getOrThrow().phoneNumber })
    }
}
