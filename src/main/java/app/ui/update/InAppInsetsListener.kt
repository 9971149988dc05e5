/*
 * Handles a window-insets callback whose behaviour depends on kind. With 0, the view is an
 * AppUpdateActivity and the owner an emitter: it builds Margins from values read off the insets,
 * stores them as insetsMargin, and passes them on unless the emitter equals a_2.DISPOSED. Other
 * kinds hand everything to DefaultInAppMessageViewWrapper.a.
 */
package app.ui.update

import android.view.KeyEvent
import android.view.View
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import im.c_2
import j3.a0_2
import j3.q2_2
import nm.a_2
import rm.c_2 as rmC2

class InAppInsetsListener(
    val view: KeyEvent.Callback,
    val owner: Any,
    val kind: Int
) : a0_2 {

    override fun f(insets: q2_2, view: View): q2_2 {
        when (kind) {
            0 -> {
                val activity = this.view as AppUpdateActivity
                val emitter = owner as c_2
                if (insets.b(1).b != 0 || insets.b(2).d != 0) {
                    val margins = Margins(insets.b(7).b, insets.b(7).d, activity.insetsMargin)
                    activity.insetsMargin = margins
                    val createEmitter = emitter as rmC2
                    // only emit while the emitter has not been disposed
                    if (createEmitter.get() != a_2.DISPOSED) {
                        createEmitter.b.e(margins)
                    }
                }
                // Kind 0 returns q2_2.b whatever insets came in.
                return q2_2.b
            }
            else -> return DefaultInAppMessageViewWrapper.a(
                this.view as View,
                owner as DefaultInAppMessageViewWrapper,
                view,
                insets
            )
        }
    }
}
