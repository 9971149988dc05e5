/*
 * Shows a styled Material snackbar over the activity's content view, raised above a bottom margin.
 * Callers set message, an optional delayMillis and an optional source, then call display or show.
 * With a source, it waits for the first Margins from source.marginEmitter and stores the bottom
 * value before showing. Without one, it shows using the current bottomMargin. A non-null
 * delayMillis sends the showing through scheduleShow on the main looper.
 */
package app.checkout.overview

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import base.BaseActivity as AppUpdateActivity
import app.ui.update.Margins
import com.app.tgtg.R

class SnackbarPresenter(activity: Activity) {
    @JvmField
    var delayMillis: Long? = null
    val anchorView: View
    var bottomMargin: Int = 0
    var message: String = ""
    var source: AppUpdateActivity? = null
    var textColor: Int
    
    init {
        anchorView = activity.findViewById(android.R.id.content)
        val resources = anchorView.resources
        val id = R.color.neutral_10
        textColor = ResourcesCompat.getColor(resources, id, null)
    }
    
    fun showSnackbar() {
        val localMessage = message
        val localAnchorView = anchorView
        val snackbar = Snackbar.make(localAnchorView, localMessage, 0)
        val view = snackbar.view
        val localBottomMargin = bottomMargin
        // The cast needs margin-capable layout params. A bottomMargin of 40 gives margins of 24,
        // 24, 24 and 64 pixels, so the snackbar sits 24 pixels above the inset.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMargin = localBottomMargin + 24
        layoutParams.setMargins(
            24,
            24,
            24,
            bottomMargin
        )
        view.layoutParams = layoutParams
        val resources = localAnchorView.resources
        val id = R.drawable.snackbar_bg
        val background = ResourcesCompat.getDrawable(resources, id, null)
        view.background = background
        ViewCompat.setElevation(view, 6.0f)
        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        // The text color comes from R.color.neutral_10, which is read once in init unless a caller
        // overwrites textColor.
        textView.setTextColor(this.textColor)
        snackbar.show()
    }
    
    fun scheduleShow() {
        val looper = Looper.getMainLooper()
        val handler = Handler(looper)
        val delayable = Runnable { showSnackbar() }
        // The !! throws NullPointerException when no delay is set; display only calls this after
        // checking delayMillis.
        val delayMillis = this.delayMillis!!
        // Every call posts its own Runnable, so calling this twice shows two snackbars.
        handler.postDelayed(delayable, delayMillis)
    }
    
    fun setMessage(resId: Int) {
        val resources = anchorView.resources
        // showSnackbar reads message when it runs, so set it before display or before the delayed
        // post fires.
        message = resources.getString(resId)
    }
    
    /** The activity whose bottom inset lifts the snackbar (the same as [source]). */
    var owner: AppUpdateActivity?
        get() = source
        set(value) { source = value }

    /** The screen whose margins place the snackbar, under the name the home screen sets it by. */
    var context: AppUpdateActivity?
        get() = source
        set(value) { source = value }

    /**
     * Another name for delayMillis; a non-null value makes display go through scheduleShow.
     */
    var delay: Long?
        get() = delayMillis
        set(value) { delayMillis = value }

    fun show() = display()

    /**
     * There are four routes, chosen by whether source and delayMillis are null. take(1) keeps only
     * the first margins emitted, and the subscription is handed to source.addDisposable.
     */
    fun display() {
        val localSource = source
        if (localSource != null) {
            // Applies the first emitted margins before the snackbar is shown.
            if (delayMillis != null) {
                val obs = localSource.marginEmitter
                val onNext: (Margins) -> Unit = SnackbarMarginsAction(this, 0)
                val disposable = obs.take(1).subscribe(onNext)
                localSource.addDisposable(disposable)
            } else {
                val obs = localSource.marginEmitter
                val onNext: (Margins) -> Unit = SnackbarMarginsAction(this, 1)
                val disposable = obs.take(1).subscribe(onNext)
                localSource.addDisposable(disposable)
            }
        } else {
            if (delayMillis != null) {
                scheduleShow()
            } else {
                showSnackbar()
            }
        }
    }
}
