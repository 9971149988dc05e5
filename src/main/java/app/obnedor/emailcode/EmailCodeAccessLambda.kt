/*
 * Routes several activity callbacks through one function object, choosing the branch by origin.
 * Origins 0 to 2 are handled in invoke, and every other origin goes to onViewClicked, which opens
 * the help popup, clears the code input or goes back. Each branch casts its argument without
 * checking it, so the caller must pair each origin with the matching argument type. invoke returns
 * Unit in every branch.
 */
package app.obnedor.emailcode

import android.graphics.Point
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.checkout.overview.ConfirmPopupBuilder
import app.checkout.overview.PopupContentView
import app.ui.update.Margins
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import app.util.AppUtils
import analytics.AnalyticsEvent
import pin.PinResult
import ui.ViewClickBinder
import navigation.ScreenEvent
import navigation.StartActivityEvent

// One class serves several callbacks of the activity; origin selects which one.
class EmailCodeAccessLambda(val activity: EmailCodeAccessActivity, val origin: Int) : Function1<Any?, Any?> {

    /**
     * Origin 3 opens the help popup, origin 4 clears the code, and every other origin goes back.
     * The view argument itself is not read.
     */
    fun onViewClicked(view: View) {
        when (origin) {
            3 -> {
                // The popup opens only when the view model holds an entered email; when it is
                // null, the click does nothing.
                activity.viewModel.enteredEmail?.let { email ->
                    val contentView = PopupContentView(activity)
                    val screenSize = Point()
                    activity.windowManager.defaultDisplay.getSize(screenSize)
                    // The width is the screen width minus 64 dp, capped at 400 dp. For example, on
                    // a 1080 px screen where 64 dp is 168 px and 400 dp is 1050 px, this gives 912
                    // px.
                    val desiredWidthInPx = screenSize.x - AppUtils.dpToPx(64)
                    val maxWidthInPx = AppUtils.dpToPx(400)
                    val finalWidth = if (desiredWidthInPx > maxWidthInPx) maxWidthInPx else desiredWidthInPx
                    val popupWindow = PopupWindow(contentView, finalWidth, -2)
                    popupWindow.animationStyle = R.style.FadeInPopupAnimation
                    popupWindow.showAtLocation(activity.findViewById<View>(android.R.id.content), 17, 0, 0)
                    popupWindow.isFocusable = true
                    // The height limit is the screen height minus 64 dp, applied to the content
                    // view as its maxHeight below.
                    val popupHeight = screenSize.y - AppUtils.dpToPx(64)
                    View.inflate(contentView.context, R.layout.email_login_help_popup, contentView)
                    contentView.maxHeight = popupHeight
                    // If the inflated layout has no tvEmail, the explanation text is left unset.
                    contentView.findViewById<TextView?>(R.id.tvEmail)?.let { emailView ->
                        val format = contentView.resources.getString(R.string.no_email_popup_explanation)
                        emailView.text = String.format(format, email)
                    }
                    // Dismisses the popup first, then backs out of this screen.
                    ViewClickBinder.onClick(contentView.findViewById<View>(R.id.btnChangeEmail)) {
                        popupWindow.dismiss()
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                    ViewClickBinder.onClick(contentView.findViewById<View>(R.id.btnClose)) { popupWindow.dismiss() }
                    AppUtils.setupPopup(popupWindow)
                }
            }
            4 -> {
                activity.binding!!.codeInput.setText("")
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun invoke(it: Any?): Any? {
        when (origin) {
            0 -> {
                val result = it as ScreenEvent
                // The loading view is hidden for every ScreenEvent, even when no activity is
                // started.
                activity.binding!!.loadingView.visibility = View.GONE
                if (result is StartActivityEvent) {
                    activity.startActivity(result.createIntent(activity))
                    // reverseAnimation picks the left-to-right slide pair; otherwise the
                    // right-to-left pair is used.
                    if (result.reverseAnimation) {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_left_to_right,
                            R.anim.slide_out_from_left_to_right
                        )
                    } else {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                    // clearTask is checked before removeTask, so it wins when both are set; when
                    // neither is set, this activity stays open.
                    if (result.clearTask) {
                        activity.finishAffinity()
                    } else if (result.removeTask) {
                        activity.finishAndRemoveTask()
                    }
                }
            }
            1 -> {
                val result = it as PinResult
                // Only status 2 is acted on here; any other status leaves the screen unchanged.
                if (result.status == 2) {
                    activity.binding!!.loadingView.visibility = View.GONE
                    // The check compares the count before incrementing it, so failures with counts
                    // 0, 1 and 2 show the inline error, and the fourth and every later failure
                    // show the popup instead.
                    if (activity.errorCount++ < 3) {
                        activity.binding!!.errorText.visibility = View.VISIBLE
                        activity.binding!!.errorIcon.visibility = View.VISIBLE
                        activity.binding!!.codeInput.background =
                            activity.getDrawable(R.drawable.signup_input_text_field_error)
                    } else {
                        AppUtils.hideKeyboard(activity)
                        ConfirmPopupBuilder(activity).apply {
                            setTitle(R.string.email_login_pin_error_popup_title)
                            setMessage(R.string.email_login_pin_error_popup_message)
                            setPositiveButton(R.string.email_login_pin_error_popup_button)
                            // Confirming the popup closes this activity.
                            positiveBtnAction = { activity.finish() }
                        }.show()
                        // This analytics event is sent only on the popup path, not for inline
                        // errors.
                        activity.viewModel.trackEvent(AnalyticsEvent.SCREEN_LOGIN_CODE_ATTEMPT_ERROR, null)
                    }
                }
            }
            2 -> {
                // The header gets the top margin and the content gets the bottom margin.
                val margins = it as Margins
                val header = activity.binding!!.header
                AppUtils.applyTopMargin(header, margins.headerMargin)
                val content = activity.binding!!.content
                AppUtils.applyBottomMargin(content, margins.contentMargin)
            }
            else -> onViewClicked(it as View)
        }
        return Unit
    }
}
