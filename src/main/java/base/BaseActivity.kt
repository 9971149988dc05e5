package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.update.Margins
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import target.ViewTarget

/**
 * The base of the app's activities: view models come from the app graph (ViewModelCreator), Rx
 * subscriptions handed to [addDisposable] end with the activity, the window's system-bar insets
 * are shared through [marginEmitter], and the in-app update manager sits in [getAppUpdateHelper].
 * [mode] is the screen's number in the merged base; it changes nothing here.
 */
open class BaseActivity(val mode: Int = 0) : AppCompatActivity(), ViewTarget {
    private val disposables = CompositeDisposable()
    private var lastMargins: Margins? = null
    private val updateHelper by lazy { AppUpdateHelper(this) }

    /** The latest insets, replayed to each new subscriber while anyone listens. */
    open val marginEmitter: Observable<Margins> = Observable.create<Margins> { emitter ->
        val content = findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val margins = Margins(bars.top, bars.bottom, lastMargins)
            lastMargins = margins
            if (!emitter.isDisposed) emitter.onNext(margins)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }.replay(1).refCount()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactory.of(this, super.defaultViewModelProviderFactory)

    /** Gives the screen its objects from the app graph; `app.dispatch.ActionDispatcher` calls it once the context is available. */
    override fun perform() = Unit

    fun getEventStream(): Observable<Margins> = marginEmitter

    /** The window's insets as the screens' state stream (how it works lays out again on each). */
    val state: Observable<Margins> get() = marginEmitter

    open fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun getAppUpdateHelper(): AppUpdateHelper = updateHelper

    fun checkForUpdates() {
        updateHelper.startFlexibleUpdate(this)
    }

    /** Pads [topElements] by the top inset and [bottomElements] by the bottom inset, on each change. */
    fun registerViews(topElements: Array<View>, bottomElements: Array<View>) {
        addDisposable(marginEmitter.subscribe { margins ->
            topElements.forEach { it.setPadding(it.paddingLeft, it.paddingTop + margins.topInset, it.paddingRight, it.paddingBottom) }
            bottomElements.forEach { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom + margins.bottomInset) }
        })
    }

    fun applyInsets(topElement: View, bottomElement: View) {
        registerViews(arrayOf(topElement), arrayOf(bottomElement))
    }

    /** Pads the toolbar (or, without one, the content) by the top inset and the content by the bottom one. */
    fun setupWindowInsets() {
        val content = findViewById<View>(android.R.id.content)
        val toolbar = findViewById<View>(R.id.toolbar)
        registerViews(arrayOf(toolbar ?: content), arrayOf(content))
    }

    /** Pads [topElement] by the top inset and [bottomElement] by the bottom inset (an activity without an app bar). */
    fun setupInsets(topElement: View, bottomElement: View) = applyInsets(topElement, bottomElement)

    /** Keeps the app bar shown: it takes the top inset and the content the bottom one. */
    fun showToolbar() = setupWindowInsets()

    /** The "update downloaded" badge above a bar of [heightPx]: its action installs the update. */
    fun showPopupBadge(view: View, heightPx: Int) {
        val snackbar = Snackbar.make(view, R.string.in_app_update_download_complete, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(getString(R.string.in_app_update_download_complete_action).uppercase()) {
            updateHelper.updateManager.completeUpdate()
        }
        snackbar.view.translationY = -heightPx.toFloat()
        snackbar.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
