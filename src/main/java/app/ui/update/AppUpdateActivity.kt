package app.ui.update

import base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.animation.DisposableManager
import app.di.FavoriteAnimationEndListener
import app.manager.ServerMessageManager
import app.local.TokenManager
import app.ui.dispatch.LambdaDispatcher
import com.app.tgtg.R
import h0.l0_2
import h7.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import rm.l_2
import rm.q_2

abstract class AppUpdateActivity : BaseActivity(0), CoroutineScope {

    val job = r5.f_2.J()
    /**
     * The update manager is created on first use, through kind 1 of ActivityAction.
     */
    val appUpdateManagerLazy = lazy(ActivityAction(this, 1))

    lateinit var marginEmmitter: im.b_2
    var insetsMargin: Margins? = null
    lateinit var disposableManager: DisposableManager
    lateinit var tokenManager: TokenManager

    override val coroutineContext: CoroutineContext
        get() = job.plus(Dispatchers.Main)

    fun getAppUpdateManager(): pi.e_2 {
        return appUpdateManagerLazy.value as pi.e_2
    }

    fun addDisposable(disposable: km.b_2) {
        disposableManager.add(disposable)
    }

    fun showUpdateSnackbar(view: ViewGroup, i: Int) {
        val upperCase = getString(R.string.in_app_update_download_complete_action).uppercase(Locale.ROOT)
        val source: im.d_2 = marginEmmitter
        val action = l0_2(view, upperCase, this, i, 2)
        val listener = FavoriteAnimationEndListener(6, action)
        val observer = pm.a_2(listener)
        try {
            // Any Throwable other than NullPointerException is rethrown wrapped in a
            // NullPointerException, with the original as its cause. The message says other
            // exception types cannot be thrown because of reactive-streams rules.
            source.b(q_2(observer, 1L))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            hg.g_2.T(e)
            cj.b_2.h0(e)
            val nullPointerException = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            nullPointerException.initCause(e)
            throw nullPointerException
        }
        // Registered observers are disposed in onDestroy.
        addDisposable(observer)
    }

    fun applyMarginsToContent() {
        val contentView = findViewById<View>(android.R.id.content)
        val emitter = marginEmmitter
        val dispatcher = LambdaDispatcher(this, 10, contentView)
        val listener = FavoriteAnimationEndListener(2, dispatcher)
        val observer = pm.a_2(listener)
        emitter.b(observer)
        addDisposable(observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 1268 is handled here. The activity finishes on cancel or on a result code of 1; any
        // other result keeps it open.
        if (requestCode == 1268) {
            if (resultCode == RESULT_CANCELED) {
                finish()
            } else if (resultCode == 1) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.disposableManager = DisposableManager()
        // marginEmmitter must be set here before any subscribe method runs, because it is
        // lateinit.
        val source = yo.b_2(2, androidx.core.app.f_2(6, this))
        marginEmmitter = source
        // shares the latest insets with every later subscriber
        val config = k_2(1, 4)
        val reference = AtomicReference<Any?>()
        val connectSource = r5.c_2(reference, config)
        val connectable = l_2(connectSource, source, reference, config)
        // Subscribers attach to this wrapper, not to the raw source assigned above.
        marginEmmitter = rm.b_2(connectable)
        ServerMessageManager.instance.onMessageChanged = AppUpdateCallback(this, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are disposed before the coroutine job is cancelled.
        disposableManager.dispose()
        job.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        // This is reassigned on every resume, so the handler always targets the activity most
        // recently resumed.
        tokenManager.onUnauthorized = ActivityAction(this, 0)
        // Every resume runs kind 2, which starts mode 1 when the state is 3.
        getAppUpdateManager().a().b(FavoriteAnimationEndListener(3, AppUpdateCallback(this, 2)))
    }

    fun checkForAppUpdate() {
        getAppUpdateManager().a().b(FavoriteAnimationEndListener(4, AppUpdateCallback(this, 0)))
    }

    fun setMarginViews(topElement: View, bottomElement: View) {
        applyMarginsToViews(arrayOf(topElement), arrayOf(bottomElement))
    }

    fun applyMarginsToViews(topElements: Array<View>, bottomElements: Array<View>) {
        val emitter = marginEmmitter
        val dispatcher = LambdaDispatcher(topElements, 9, bottomElements)
        val listener = FavoriteAnimationEndListener(1, dispatcher)
        val observer = pm.a_2(listener)
        emitter.b(observer)
        addDisposable(observer)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
