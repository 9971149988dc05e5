package mepage

import android.os.Looper
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The stub server with the app's currentServer setting pointing at it and the seed user logged in. */
class StubSession {
    val stub: StubServer = StubServer(0).start()
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
    }

    init {
        runBlocking { component.userRepositoryProvider.get().loginWithToken("stub-login-token").getOrThrow() }
    }

    /** Runs the main looper until [done] holds (server answers arrive on other threads). */
    fun waitFor(done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    fun stop() = stub.stop()
}
