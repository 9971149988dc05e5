package mepage

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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

    /**
     * Puts the view model that ViewModelCreator would make (it is not in the build yet) into the not yet
     * created [activity]'s store, so its `by viewModels()` finds it; [make] gets the intent's extras.
     */
    fun <VM : ViewModel> seed(activity: ComponentActivity, type: Class<VM>, make: (SavedStateHandle) -> VM) {
        val extras = activity.intent?.extras
        val handle = SavedStateHandle(extras?.keySet()?.associateWith { extras.get(it) } ?: emptyMap())
        ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = make(handle) as T
        })[type]
    }

    fun stop() = stub.stop()
}
