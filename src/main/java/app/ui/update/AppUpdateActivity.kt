/*
 * Wires in-app updates, server messages and window insets into every subclassing activity.
 * onCreate builds one shared insets stream and registers the message callback; the apply-margins
 * methods and showUpdateSnackbar subscribe to that stream and hand their observers to
 * disposableManager, which onDestroy disposes. onResume sets the logout action and checks for an
 * immediate update to resume, while checkForAppUpdate starts a flexible one. Subscribing before
 * onCreate fails, since marginEmitter and disposableManager are set only there.
 */
package app.ui.update

import base.BaseActivity
import app.dispatch.ActionDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.di.FavoriteAnimationEndListener
import app.manager.ServerMessageManager
import app.local.TokenManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.app.tgtg.MainApplication
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.ActivityResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

abstract class AppUpdateActivity : BaseActivity(0), CoroutineScope {

    /**
     * With a SupervisorJob, a failing coroutine fails alone and does not cancel its siblings;
     * onDestroy cancels the job and every coroutine launched in this scope.
     */
    val job = SupervisorJob()
    /**
     * Built on the first getAppUpdateManager call by ActivityAction kind 1, then reused.
     */
    val appUpdateManagerLazy = lazy(ActivityAction(this, 1))
    /**
     * Kind 1 reacts to server-message changes; keeping one instance lets onDestroy unregister it
     * only if the manager still holds it.
     */
    private val messageCallback = AppUpdateCallback(this, 1)

    override lateinit var marginEmitter: Observable<Margins>
    var insetsMargin: Margins? = null
    lateinit var disposableManager: CompositeDisposable
    lateinit var tokenManager: TokenManager

    init {
        addOnContextAvailableListener(ActionDispatcher(this, 0))
    }

    override fun perform() {
        // Must run before onResume, which writes tokenManager.onUnauthorized; the lateinit throws
        // if it hasn't.
        tokenManager = MainApplication.component(this).tokenManagerProvider.get()
    }

    override val coroutineContext: CoroutineContext
        get() = job.plus(Dispatchers.Main)

    fun getAppUpdateManager(): AppUpdateManager {
        return appUpdateManagerLazy.value as AppUpdateManager
    }

    override fun addDisposable(disposable: Disposable) {
        disposableManager.add(disposable)
    }

    fun showUpdateSnackbar(view: ViewGroup, i: Int) {
        // Locale.ROOT keeps the uppercased label independent of the device language.
        val upperCase = getString(R.string.in_app_update_download_complete_action).uppercase(Locale.ROOT)
        val source: Observable<Margins> = marginEmitter
        val action: (Any?) -> Unit = { showDownloadedSnackbar(view, upperCase, i, it as Margins) }
        val listener = FavoriteAnimationEndListener(6, action)
        val observer = LambdaObserver<Any?>(listener, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // A NullPointerException is rethrown unchanged; any other non-fatal throwable goes to
        // RxJavaPlugins.onError and is then rethrown as the cause of a NullPointerException.
        try {
            // take(1) shows the snackbar once, with the first Margins the shared stream delivers
            // to it, possibly a replayed one.
            source.take(1).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val nullPointerException = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            nullPointerException.initCause(e)
            throw nullPointerException
        }
        addDisposable(observer)
    }

    fun applyMarginsToContent() {
        val contentView = findViewById<View>(android.R.id.content)
        val emitter = marginEmitter
        val dispatcher: (Any?) -> Unit = { padToolbarAndContent(contentView, it as Margins) }
        val listener = FavoriteAnimationEndListener(2, dispatcher)
        val observer = LambdaObserver<Any?>(listener, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Unlike the snackbar there is no take(1), so padding is applied on every Margins emitted
        // until onDestroy.
        emitter.subscribe(observer)
        addDisposable(observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 1268 is handled here. The activity finishes on cancel or on a failed update; any
        // other result keeps it open.
        if (requestCode == 1268) {
            if (resultCode == RESULT_CANCELED) {
                finish()
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.disposableManager = CompositeDisposable()
        // Nothing runs until the stream is subscribed; each upstream subscription runs emitInsets,
        // which installs the insets listener.
        val source = Observable.create<Margins> { emitInsets(it) }
        marginEmitter = source
        // shares the latest insets with every later subscriber
        val reference = AtomicReference<Any?>()
        val connectable = source.replay(1)
        // refCount subscribes upstream for the first subscriber and disposes it after the last one
        // leaves; a later subscriber then runs emitInsets again.
        marginEmitter = connectable.refCount()
        // Also set in onResume, so the activity created or resumed last holds the single callback
        // slot.
        ServerMessageManager.instance.onMessageChanged = messageCallback
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableManager.dispose()
        job.cancel(null)
        // Cleared only if it is still this callback; another activity may have installed its own
        // since, and that one must stay.
        if (ServerMessageManager.instance.onMessageChanged === messageCallback) {
            ServerMessageManager.instance.onMessageChanged = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume so the logout targets the activity now in front.
        tokenManager.onUnauthorized = ActivityAction(this, 0)
        ServerMessageManager.instance.onMessageChanged = messageCallback
        // AppUpdateCallback kind 2 reaches the else branch of handleUpdateState, which resumes an
        // immediate update already in progress under request 1268.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener(FavoriteAnimationEndListener(3, AppUpdateCallback(this, 2)))
    }

    fun checkForAppUpdate() {
        // Kind 0 starts a flexible update under request 1269 when one is available and allowed.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener(FavoriteAnimationEndListener(4, AppUpdateCallback(this, 0)))
    }

    fun setMarginViews(topElement: View, bottomElement: View) {
        applyMarginsToViews(arrayOf(topElement), arrayOf(bottomElement))
    }

    fun applyMarginsToViews(topElements: Array<View>, bottomElements: Array<View>) {
        val emitter = marginEmitter
        val dispatcher: (Any?) -> Unit = { padViews(topElements, bottomElements, it as Margins) }
        val listener = FavoriteAnimationEndListener(1, dispatcher)
        val observer = LambdaObserver<Any?>(listener, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        emitter.subscribe(observer)
        addDisposable(observer)
    }

    /** The window's system-bar insets, emitted as [Margins] while one of them is non-zero. */
    private fun emitInsets(emitter: ObservableEmitter<Margins>) {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, insets ->
            if (insets.getInsets(WindowInsetsCompat.Type.statusBars()).top != 0 ||
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom != 0
            ) {
                // Example: a 24 px status bar and a 48 px navigation bar give Margins(24, 48,
                // previous insetsMargin); when both checked values are 0, nothing is emitted and
                // insetsMargin keeps its old value.
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val margins = Margins(bars.top, bars.bottom, insetsMargin)
                insetsMargin = margins
                if (!emitter.isDisposed) emitter.onNext(margins)
            }
            // Returning CONSUMED stops these insets from reaching the content view's children.
            WindowInsetsCompat.CONSUMED
        }
        // Asks for a fresh insets pass, so the listener fires even if insets were dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(findViewById(android.R.id.content))
    }

    /** The "update downloaded" snackbar over [view], above the bottom inset; its action installs the update. */
    private fun showDownloadedSnackbar(view: ViewGroup, actionText: String, bottomOffset: Int, margins: Margins) {
        val snackbar = Snackbar.make(view, R.string.in_app_update_download_complete, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(actionText) { getAppUpdateManager().completeUpdate() }
        // A negative translation lifts the bar: bottomOffset 16 and margins.bottom 48 give -64, so
        // the bar sits 64 px higher.
        snackbar.view.translationY = -(bottomOffset + margins.bottom).toFloat()
        snackbar.show()
    }

    /** Top inset to the toolbar (or the content without one), bottom inset to the content. */
    private fun padToolbarAndContent(content: View, margins: Margins) {
        // Example: a topInset of 24 with a toolbar adds 24 to the toolbar's top padding and 0 to
        // the content's; without a toolbar, the content gets the 24.
        val toolbarView = findViewById<View>(R.id.toolbar)
        toolbarView?.setPadding(toolbarView.paddingLeft, toolbarView.paddingTop + margins.topInset, toolbarView.paddingRight, toolbarView.paddingBottom)
        content.setPadding(
            content.paddingLeft,
            content.paddingTop + (if (toolbarView == null) margins.topInset else 0),
            content.paddingRight,
            content.paddingBottom + margins.bottomInset
        )
    }

    /** Top inset added to each of [topElements], bottom inset to each of [bottomElements]. */
    private fun padViews(topElements: Array<View>, bottomElements: Array<View>, margins: Margins) {
        // Each view keeps its other padding sides; only the inset side grows.
        topElements.forEach { it.setPadding(it.paddingLeft, it.paddingTop + margins.topInset, it.paddingRight, it.paddingBottom) }
        bottomElements.forEach { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom + margins.bottomInset) }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
