/*
 * Builds and shows a confirmation popup as a PopupWindow. Callers set the public fields or use the
 * resource setters, then call show(). show() inflates confirm_popup into a PopupContentView, fills
 * or hides each text view and wires both buttons to PopupActionListener. It then shows the window
 * over the anchor view or, when there is no anchor, through the activity's content view.
 * PopupActionListener reads the click callbacks from the builder when a button is tapped and then
 * dismisses the window. The alias members at the end share the same fields, and create() wraps the
 * builder in a Dialog whose show() and dismiss() drive the popup.
 */
package app.checkout.overview

import android.app.Activity
import android.app.Dialog
import android.graphics.Point
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.discover.item.AnimationLoadCallback
import app.animation.ClickableUrlSpan
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import app.util.AppUtils
import listener.DismissListener
import click.PopupClickWrapper
import layout.GlobalLayoutCallback
import handler.UrlClickHandler
import loader.ImageLoaderRequest
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class ConfirmPopupBuilder(
    private val activity: Activity?
) {
    /**
     * A value of -1 means no cover, and show() then hides the cover image. coverHeight is applied
     * only when it is above zero; otherwise the layout's height stays.
     */
    var coverRes = -1
    var coverHeight = 0
    var animationUrl: String? = null
    var title: String? = null
    var message: CharSequence? = null
    var linksEnabled = false
    var helperText: String? = null
    var positiveText: String? = null
    var positiveBackground: Int? = null
    var negativeText: String? = null
    var negativeTextColor: Int? = null
    var showAnimation = false
    var negativeAllCaps = false
    /**
     * One flag drives both isFocusable and isOutsideTouchable in show(), so a focusable popup also
     * closes on a touch outside it.
     */
    var focusable = true
    var onPositiveClick: Function0<Unit>? = null
    var onNegativeClick: Function0<Unit>? = null
    var onDismissAction: Function0<Unit>? = null
    var dismissible = false
    private var anchorView: View? = null

    /**
     * The resource setters resolve strings through the activity at once. With a null activity they
     * store null, but show() then returns before using them.
     */
    fun setMessageRes(message: Int) {
        this.message = activity?.resources?.getString(message)
    }

    fun setNegativeTextRes(message: Int) {
        negativeText = activity?.resources?.getString(message)
    }

    fun setPositiveBackgroundRes(id: Int) {
        positiveBackground = Integer.valueOf(id)
    }

    fun setPositiveTextRes(message: Int) {
        positiveText = activity?.resources?.getString(message)
    }

    fun setTitleRes(title: Int) {
        this.title = activity?.resources?.getString(title)
    }

    fun setDismissListener(action: () -> Unit) {
        onDismissAction = action
    }

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }

    fun show(): PopupWindow? {
        // Returns null without showing anything when there is no activity or it is finishing, so
        // callers must handle a null window.
        if (activity == null || activity.isFinishing) {
            return null
        }
        val view = PopupContentView(activity)
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        // Both sizes leave AppUtils.dpToPx(32) pixels of the display free. If that call yields 96
        // on a 1080-pixel-wide display, the popup is 984 pixels wide.
        val width = size.x - AppUtils.dpToPx(32)
        val height = size.y - AppUtils.dpToPx(32)
        View.inflate(view.context, R.layout.confirm_popup, view)
        view.maxHeight = height
        // The width is fixed while the height wraps the content, and maxHeight above keeps that
        // height within the display.
        val popupWindow = PopupWindow(
            view,
            width, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val title = view.findViewById<TextView>(R.id.tvTitle)
        val description = view.findViewById<TextView>(R.id.tvDescription)
        val helperText = view.findViewById<TextView>(R.id.tvHelperText)
        val positive = view.findViewById<Button>(R.id.btnPositive)
        val negative = view.findViewById<Button>(R.id.btnNegative)
        val cover = view.findViewById<ImageView>(R.id.ivCover)
        val animationView: LottieAnimationView = view.findViewById(R.id.animation)
        val scrollView: BottomFadingScrollView = view.findViewById(R.id.svDescription)
        // setTextOrHide hides a view whose text is null. The title must be handled before the
        // margin check below, because that check reads its visibility.
        setTextOrHide(title!!, this.title)
        if (coverRes != -1) {
            cover.setImageResource(coverRes)
        } else {
            cover.visibility = View.GONE
        }
        if (animationUrl != null) {
            animationView.visibility = View.VISIBLE
            ImageLoaderRequest.load(activity, animationUrl).into(AnimationLoadCallback(animationView, 1))
        } else {
            animationView.visibility = View.GONE
        }
        if (coverHeight > 0) {
            cover.layoutParams.height = coverHeight
        }
        // When there is no title, the description gets a 24dp top margin in its place.
        if (title.visibility == View.GONE) {
            val layoutParams = description.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, AppUtils.dpToPx(24), 0, 0)
            description.layoutParams = layoutParams
        }
        // The message is parsed as HTML, and every URLSpan is swapped for a ClickableUrlSpan over
        // the same range. A tap then goes through UrlClickHandler rather than through URLSpan's
        // own click behaviour.
        if (linksEnabled && message != null) {
            description.setLinkTextColor(ContextCompat.getColor(activity, R.color.green_10))
            description.movementMethod = LinkMovementMethod.getInstance()
            val html = AppUtils.fromHtml(message!!)
            val span = SpannableString(html)
            for (urlSpan in span.getSpans(0, span.length, URLSpan::class.java)!!) {
                val clickableSpan = ClickableUrlSpan(activity, UrlClickHandler(this, 25, urlSpan), urlSpan.url)
                // Start and end must be read before removeSpan, because a detached span no longer
                // reports its position.
                val start = span.getSpanStart(urlSpan)
                val end = span.getSpanEnd(urlSpan)
                span.removeSpan(urlSpan)
                span.setSpan(clickableSpan, start, end, 0)
            }
            description.text = span
        } else {
            setTextOrHide(description!!, message)
        }
        setTextOrHide(helperText!!, this.helperText)
        if (positiveBackground != null) {
            positive.background = activity.getDrawable(positiveBackground!!.toInt())
        }
        setTextOrHide(positive!!, positiveText)
        // Action 0 tells PopupActionListener to run onPositiveClick. The negative button passes 1,
        // which runs onNegativeClick.
        positive.setOnClickListener(PopupClickWrapper(PopupActionListener(this, popupWindow, 0)))
        // The negative button's 4dp top margin, all-caps flag, font and click listener are set
        // every time, even when a null negativeText hides it.
        val layoutParams = negative.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, AppUtils.dpToPx(4), 0, 0)
        negative.layoutParams = layoutParams
        negative.isAllCaps = negativeAllCaps
        setTextOrHide(negative, negativeText)
        if (negativeTextColor != null) {
            negative.setTextColor(ContextCompat.getColorStateList(activity, negativeTextColor!!.toInt()))
        }
        negative.setTypeface(ResourcesCompat.getFont(activity, R.font.tenon_bold))
        negative.setOnClickListener(PopupClickWrapper(PopupActionListener(this, popupWindow, 1)))
        popupWindow.setOnDismissListener(DismissListener(1, this))
        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusable
        if (showAnimation) {
            popupWindow.animationStyle = R.style.FadeInPopupAnimation
        }
        val anchor = anchorView
        // With an anchor, the window is shown at once, centred in the anchor's window. Without
        // one, showing is posted to the activity's content view, so it happens after show() has
        // returned. Only a Throwable from finding the content view or posting is caught, and
        // show() then returns null.
        if (anchor != null) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
            AppUtils.refreshLayout(popupWindow)
        } else {
            try {
                val contentView = activity.findViewById<View>(android.R.id.content)
                contentView.post(
                    PopupShowRunnable(
                        popupWindow,
                        0,
                        contentView
                    )
                )
            } catch (e: Throwable) {
                return null
            }
        }
        // The layout listener is added to the scroll view after showing, and only while its
        // observer is still alive.
        val observer = scrollView.viewTreeObserver
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(
                GlobalLayoutCallback(
                    4,
                    scrollView,
                    cover
                )
            )
        }
        // The window is returned even when its display is still waiting on the posted runnable.
        return popupWindow
    }

    companion object {
        /**
         * Null text only sets GONE, and non-null text never makes a hidden view visible again.
         */
        private fun setTextOrHide(view: TextView, text: CharSequence?) {
            if (text != null) view.text = text else view.visibility = View.GONE
        }
    }

    // The names the opt-in screen sets its popup up by.
    fun setTitle(title: Int) = setTitleRes(title)

    /**
     * setDescription and setMessage both write the message field, so whichever is called last
     * wins.
     */
    fun setDescription(description: Int) = setMessageRes(description)

    fun setMessage(message: Int) = setMessageRes(message)

    fun setPositiveButton(text: Int) = setPositiveTextRes(text)

    fun setNegativeButton(text: Int) = setNegativeTextRes(text)

    /**
     * These properties store nothing of their own; each one reads and writes the field it wraps.
     */
    var positiveBtnAction: Function0<Unit>?
        get() = onPositiveClick
        set(value) { onPositiveClick = value }

    /** A cancelable popup also closes on a touch outside it. */
    var cancelable: Boolean
        get() = focusable
        set(value) { focusable = value }

    var negativeBtnAction: Function0<Unit>?
        get() = onNegativeClick
        set(value) { onNegativeClick = value }

    /** The home screen's name for [cancelable]: a touch outside closes the popup. */
    var backgroundClose: Boolean
        get() = focusable
        set(value) { focusable = value }

    var topRightCancel: Boolean
        get() = dismissible
        set(value) { dismissible = value }

    /** The popup as a dialog for the home screen's popup queue: show() shows it, dismiss() closes it. */
    fun create(): Dialog = PopupDialog(activity!!, this)

    /**
     * Dialog's own show() and dismiss() are never called, so no dialog window appears. The popup
     * is the only thing shown, and isShowing follows its state.
     */
    private class PopupDialog(activity: Activity, private val builder: ConfirmPopupBuilder) : Dialog(activity) {
        private var popup: PopupWindow? = null

        override fun show() {
            // builder.show() can return null, which leaves isShowing false and makes dismiss do
            // nothing.
            popup = builder.show()
        }

        override fun dismiss() {
            popup?.dismiss()
            popup = null
        }

        override fun isShowing(): Boolean = popup?.isShowing == true
    }
}
