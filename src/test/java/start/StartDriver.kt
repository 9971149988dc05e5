package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.model.remote.Server
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/**
 * The start command's host part (README "Start"): starts the stub server, points the app's server
 * setting at it, launches the launcher activity with the stub's sign-in token, follows the screens
 * it opens and prints what the last one shows. Run on demand (-Dtest=StartDriver), not by the suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartDriver {
    @Test
    fun start() {
        val stub = StubServer(0).start()
        try {
            val screen = launch(stub)
            println(ScreenPrinter.describe(screen))
            check(screen !is SplashActivity) { "The launcher opened no other screen (see its error above)." }
        } finally {
            stub.stop()
        }
    }

    companion object {
        const val SIGN_IN_TOKEN = "stub-login-token"

        /** The screens the last [launch] opened after the launcher, in order. */
        val opened = mutableListOf<String>()

        /**
         * Launches the launcher against [stub] and follows each screen it opens; returns the last one. [accept] makes
         * the choice on the tracking consent, when it opens.
         */
        fun launch(
            stub: StubServer,
            accept: (TrackingConsentActivity) -> Unit = { it.binding.acceptAllButton.performClick() },
        ): Activity {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("TGTGas.PREF", 0).edit()
                .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity::class.java.name)
                .putExtra("TOKEN", SIGN_IN_TOKEN)
            opened.clear()
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
            while (true) {
                val next = waitForNext(activity) ?: break
                println("-> " + next.component!!.className)
                opened += next.component!!.className
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(next.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(screen, next).setup().get()
                // No tracking choice saved yet: the user accepts on the consent screen, which then goes on.
                (activity as? TrackingConsentActivity)?.let(accept)
            }
            settle()
            return activity
        }

        private fun waitForNext(activity: Activity): Intent? {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                shadowOf(activity).nextStartedActivity?.let { return it }
                if (activity.isFinishing && it > 20) return null
                Thread.sleep(50)
            }
            return null
        }

        /** The device's network reaches the internet (the app checks it before some taps). */
        fun online() {
            val manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
            val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }

        /** Lets the screen's server calls come back and their results show. */
        fun settle() {
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
        }
    }
}
