package onboarding

import android.os.Looper
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** A stub server that the app's currentServer setting points at, with a signed-in user. */
class StubSession {
    val stub: StubServer = StubServer(0).start()
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }
    val userRepository = component.userRepositoryProvider.get()

    init {
        runBlocking { userRepository.loginWithToken("stub-login-token").getOrThrow() }
    }

    /** The user as the stub server now holds it. */
    fun serverUser() = runBlocking { component.apiServiceProvider.get().getUser().getOrThrow() }

    /** Runs the main looper until [done] holds (server calls answer on other threads), at most ~5 s. */
    fun awaitMain(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        error("condition not met")
    }

    fun stop() = stub.stop()
}
