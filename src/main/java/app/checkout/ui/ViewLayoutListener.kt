/*
 * Runs one deferred UI task per instance after the view tree finishes a layout pass, using sizes,
 * line counts and clipping that only exist once layout is done. The constructor fixes the task:
 * kind selects a branch in onGlobalLayout, and target and argument are cast to the types that
 * branch expects, so a mismatched pairing fails with ClassCastException at layout time. Every
 * branch first unregisters this listener from view's ViewTreeObserver, so each instance acts on
 * one layout pass. Removal only takes effect if the listener was registered on that same view.
 */
package app.checkout.ui

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.actions.ActionDispatcher
import app.animation.AnimationCallbacks
import app.checkout.overview.CheckoutOverviewFragment
import app.checkout.overview.PaymentOptionIconView
import app.databinding.DescriptionBinding
import app.databinding.ItemViewBinding
import app.databinding.LoyaltyStampBinding
import app.databinding.MainScreenBinding
import app.databinding.MotionLayoutBinding
import app.dialog.AlertDialogBuilder
import app.dialog.ClickHandler
import app.discover.FragmentDiscover as DiscoverFragment
import app.discover.WelcomeDialogCloseListener
import app.extras.DefaultTargets
import app.itemview.ItemClickListener
import app.settings.AppConfigHolder
import app.settings.AppSettings
import app.text.StringUtils
import app.util2.ViewBindings
import app.utils.AppUtils
import app.views.ViewClickBinder
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.util.HashSet

/**
 * One-time layout tasks, chosen by [kind]:
 *
 *  - 0: EmbeddedCheckoutFragment payment-icon strip rebuild
 *  - 1: ItemViewActivity scroll and slide-in animation
 *  - 2: DescriptionModuleView text expander
 *  - 3: DiscoverFragment loyalty-card banner reveal
 *  - 4, 5: DiscoverFragment update from the stamp layout height
 *  - 6: ManufacturerItemDetailsActivity scroll and slide-in animation
 *  - 7: ManufacturerItemDetailsActivity FAQ populate
 *  - 8: ellipsize detection → toggle view
 *  - 9: PaymentDetailActivity adyen payment-icon strip rebuild
 *  - else: CheckoutOverviewFragment payment-icon strip rebuild
 */
class ViewLayoutListener(
    val view: View,
    val target: Any,
    val argument: Any,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called after each global layout pass. Any kind outside 0 to 9, negatives included, reaches
     * the else branch, so no kind is ignored.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // Unregistering comes first because removing and adding icon views below requests
                // another layout; a still-registered listener would run again on that pass and
                // rebuild again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val fragment = target as EmbeddedCheckoutFragment
                val displayMetrics = DisplayMetrics()
                fragment.requireActivity()
                    .windowManager.defaultDisplay.getMetrics(displayMetrics)
                val visibleFirst = Rect()
                val visibleLast = Rect()
                val binding = fragment.binding!!
                val firstChild = binding.container.getChildAt(0)
                val lastChildIndex = fragment.binding!!.container.childCount - 1
                val lastChild = fragment.binding!!.container.getChildAt(lastChildIndex)
                // getLocalVisibleRect returns false when a child has no visible part within its
                // clipped bounds, so the strip is rebuilt only when the first or last icon is
                // fully cut off; a partly visible icon counts as visible.
                if (!firstChild.getLocalVisibleRect(visibleFirst)
                    || !lastChild.getLocalVisibleRect(visibleLast)) {
                    fragment.binding!!.container.removeAllViews()
                    @Suppress("UNCHECKED_CAST")
                    val icons = argument as HashSet<Int>
                    for (iconRes in icons) {
                        val iconView = PaymentOptionIconView(
                            fragment.requireActivity(), iconRes
                        )
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height; weight 1
                        // lets the LinearLayout share its leftover width evenly among the icons.
                        iconView.layoutParams = LinearLayout.LayoutParams(
                            -2, -2, 1.0f
                        )
                        fragment.binding!!.container.addView(iconView)
                    }
                }
            }
            1 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as ItemViewBinding
                val activity = argument as ItemViewActivity
                val nestedScroll: NestedScrollView = binding.scrollView
                val isFlagged = activity.viewModel.isFlagged
                val contentView = binding.contentView
                // Example: a 400 px content view scrolls to y 400, or to 400 plus dpToPx(26) when
                // the view model reports isFlagged.
                var scrollY = contentView.height
                if (isFlagged) {
                    scrollY += AppUtils.dpToPx(26)
                }
                ViewClickBinder.scrollTo(nestedScroll, 0, scrollY, 7)
                val contentHeight = contentView.height
                // The slide starts 1.5 content heights below its resting place and moves up to 0
                // over 500 ms, e.g. 400 px gives a 600 px start offset.
                val endOffset = (contentHeight.toDouble() * 1.5).toFloat()
                val slideAnimation = TranslateAnimation(0.0f, 0.0f, endOffset, 0.0f)
                slideAnimation.duration = 500L
                val onFinish = ItemClickListener(activity, binding, 0)
                val onStart = ItemClickListener(activity, binding, 1)
                slideAnimation.setAnimationListener(
                    AnimationCallbacks(onFinish, onStart, 4)
                )
                val handler = Handler(Looper.getMainLooper())
                // The runnable built from the binding and the animation is posted to the main
                // looper and runs 500 ms later, after the scroll request above.
                handler.postDelayed(androidx.appcompat.widget.j_2(binding, slideAnimation, 15), 500L)
            }
            2 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val descriptionView = target as DescriptionModuleView
                // bindingVersion works as a done marker that stores the measured line count, so
                // this branch acts only while it is still 0; text that lays out with 0 lines
                // leaves it at 0.
                if (descriptionView.bindingVersion == 0) {
                    val binding = argument as DescriptionBinding
                    val textView = binding.descriptionText
                    val lineCount = textView.lineCount
                    descriptionView.bindingVersion = lineCount
                    // Under 5 lines the toggle gets INVISIBLE (4), which keeps its space, and the
                    // height is pinned to the text, e.g. 3 lines at a 40 px line height gives 120
                    // px.
                    if (lineCount < 5) {
                        binding.toggleView.visibility = 4
                        val lines = textView.lineCount
                        textView.height = lines * textView.lineHeight
                    } else {
                        // From exactly 5 lines upward the text is capped at 5 lines and the toggle
                        // button is wired, even though 5 lines are not shortened by the cap.
                        textView.maxLines = 5
                        val tag = ClickHandler(2, descriptionView)
                        binding.toggleButton.setOnClickListener(tag)
                    }
                }
            }
            3 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val mainBinding = target as MainScreenBinding
                val subtitleView = mainBinding.subtitleText as LoyaltyCardView
                val fragment = argument as DiscoverFragment

                // shouldShow alone decides the banner's final visibility; it becomes true only for
                // a user with a loyalty card while the isBusinessMode flag is unset.
                var shouldShow = false
                if (fragment.getDiscoverViewModel()
                        .userData.currentUser().mobileUserLoyaltyCard != null) {
                    // Missing settings throw here, like reading an unset lateinit, instead of
                    // treating the flag as unset.
                    val settings = AppSettings.settings
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property settings has not been initialized"
                        )
                    val isFlagSet = StringUtils.isFlagSet(
                        AppConfigHolder.prefsFileName,
                        settings,
                        "isBusinessMode"
                    )
                    shouldShow = !isFlagSet
                }

                if (shouldShow) {
                    val prefs = AppSettings.prefs()
                    val hasSeen = StringUtils.isFlagSetFor(
                        AppSettings.userKey(),
                        "_loyaltyCardBannerSeen",
                        prefs,
                        false
                    )
                    // Any one condition skips the stamp update and the welcome dialog, e.g. 9 or
                    // more stamps or an already seen banner. It does not change visibility: a card
                    // holder with 9 stamps still gets a VISIBLE banner from the final assignment.
                    val shouldHide =
                        hasSeen
                            || fragment.getDiscoverViewModel()
                                .userData.currentUser().hasActiveOrders
                            || fragment.getDiscoverViewModel().filterState.isPending
                            || fragment.getDiscoverViewModel()
                                .userData.stampCount() >= 9

                    if (!shouldHide) {
                        (mainBinding.subtitleText as LoyaltyCardView).setStamps(
                            fragment.getDiscoverViewModel().userData.stampCount()
                        )
                        DiscoverFragment.setBannerSeen(fragment, true)

                        // Only the first-stamp case goes on to the welcome dialog; every other
                        // count falls through to the visibility update.
                        if (fragment.getDiscoverViewModel().userData.stampCount() == 1) {
                            val welcomePrefs = AppSettings.prefs()
                            // The dialog is skipped once the per-user
                            // _loyaltyCardWelcomeDialogSeen flag is set.
                            if (!StringUtils.isFlagSetFor(
                                    AppSettings.userKey(),
                                    "_loyaltyCardWelcomeDialogSeen",
                                    welcomePrefs,
                                    false
                                )) {
                                val inflater = LayoutInflater.from(fragment.context)
                                val fragmentBinding = fragment.binding!!
                                // attachToRoot false inflates without adding to the container,
                                // which only supplies layout parameters.
                                val dialogView = inflater.inflate(
                                    R.layout.loyalty_card_welcome_dialog,
                                    fragmentBinding.container as FrameLayout,
                                    false
                                )
                                // Id of the first required child view that is missing
                                var missingId = R.id.ivDialogClose
                                // Each required child is looked up in turn, and missingId is moved
                                // to the next id before each lookup, so a failure at any step
                                // reports the id that was not found.
                                val closeIcon = ViewBindings.findChildViewById(
                                    dialogView, R.id.ivDialogClose
                                ) as ImageView?
                                if (closeIcon != null) {
                                    missingId = R.id.ivHeaderGraphic
                                    val headerGraphic = ViewBindings.findChildViewById(
                                        dialogView, R.id.ivHeaderGraphic
                                    ) as ImageView?
                                    if (headerGraphic != null) {
                                        val rootLayout = dialogView as FrameLayout
                                        missingId = R.id.tvDialogDescription1
                                        val description1 = ViewBindings.findChildViewById(
                                            dialogView, R.id.tvDialogDescription1
                                        ) as TextView?
                                        if (description1 != null) {
                                            missingId = R.id.tvDialogDescription2
                                            val description2 = ViewBindings.findChildViewById(
                                                dialogView, R.id.tvDialogDescription2
                                            ) as TextView?
                                            if (description2 != null) {
                                                missingId = R.id.tvDialogTitle1
                                                val title1 = ViewBindings.findChildViewById(
                                                    dialogView, R.id.tvDialogTitle1
                                                ) as TextView?
                                                if (title1 != null) {
                                                    missingId = R.id.tvDialogTitle2
                                                    val title2 = ViewBindings.findChildViewById(
                                                        dialogView, R.id.tvDialogTitle2
                                                    ) as TextView?
                                                    if (title2 != null) {
                                                        val dialogBinding = android.support.v4.media.b_2(
                                                            rootLayout, closeIcon, headerGraphic, rootLayout,
                                                            description1, description2, title1, title2, 3
                                                        )
                                                        val builder = AlertDialogBuilder(
                                                            fragment.requireContext()
                                                        )
                                                        builder.setView(dialogBinding.b as FrameLayout)
                                                        val dialog = builder.create()
                                                        // Color 0 is fully transparent, so only the inflated
                                                        // layout's own drawing shows around the content.
                                                        dialog.window?.setBackgroundDrawable(
                                                            ColorDrawable(0)
                                                        )
                                                        // Neither outside taps nor the back button dismiss
                                                        // the dialog; the close icon's
                                                        // WelcomeDialogCloseListener is the only dismissal
                                                        // set up here.
                                                        dialog.setCanceledOnTouchOutside(false)
                                                        dialog.setCancelable(false)
                                                        (dialogBinding.e as FrameLayout).setOnClickListener(null)
                                                        val closeListener = WelcomeDialogCloseListener(dialog, fragment)
                                                        (dialogBinding.c as ImageView).setOnClickListener(closeListener)
                                                        dialog.show()

                                                        // On this path shouldShow is true, so the banner
                                                        // becomes VISIBLE before the early return skips the
                                                        // final assignment.
                                                        subtitleView.visibility = if (!shouldShow) View.GONE else View.VISIBLE
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when one of the six lookups returned null;
                                // getResourceName turns missingId into a readable resource name
                                // for the message.
                                throw NullPointerException(
                                    "Missing required view with ID: "
                                        + dialogView.resources.getResourceName(missingId)
                                )
                            }
                        }
                    }
                }
                // Reached on every path except a shown dialog or the throw above; GONE removes the
                // banner from layout entirely.
                subtitleView.visibility = if (!shouldShow) View.GONE else View.VISIBLE
            }
            4 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val fragment = target as DiscoverFragment
                val binding = argument as LoyaltyStampBinding
                // The offset is the stamp layout height less 2 px, e.g. a 120 px root passes 118
                // to loadItems.
                val offset = binding.rootLayout.height - 2
                fragment.loadItems(offset)
            }
            5 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val fragment = target as DiscoverFragment
                val binding = argument as LoyaltyStampBinding
                // Kind 5 repeats kind 4 step for step.
                val offset = binding.rootLayout.height - 2
                fragment.loadItems(offset)
            }
            6 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as MotionLayoutBinding
                val activity = argument as ManufacturerItemDetailsActivity
                val nestedScroll: NestedScrollView = binding.contentScroll
                val isFlagged = activity.viewModel.isFlagged
                // Same scroll and slide as kind 1, but measured on headerLinearTwo: a 200 px
                // header scrolls to 200 (plus dpToPx(26) if flagged) and slides in from 300 px.
                val headerHeight = binding.headerLinearTwo.height
                var scrollY = headerHeight
                if (isFlagged) {
                    scrollY += AppUtils.dpToPx(26)
                }
                ViewClickBinder.scrollTo(nestedScroll, 0, scrollY, 7)
                val contentHeight = binding.headerLinearTwo.height
                val endOffset = (contentHeight.toDouble() * 1.5).toFloat()
                val slidAnimation = TranslateAnimation(0.0f, 0.0f, endOffset, 0.0f)
                slidAnimation.duration = 500L
                val onFinish = ActionDispatcher(28, binding)
                val onStart = DefaultTargets.DEFAULT_TARGET
                // The ActionDispatcher built with 28 and the shared DefaultTargets.DEFAULT_TARGET
                // are the two callbacks handed to AnimationCallbacks.
                slidAnimation.setAnimationListener(
                    AnimationCallbacks(onFinish, onStart, 4)
                )
                val handler = Handler(Looper.getMainLooper())
                // Posted to the main looper with the same 500 ms delay as kind 1.
                handler.postDelayed(androidx.appcompat.widget.j_2(binding, slidAnimation, 16), 500L)
            }
            7 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = target as ManufacturerItemDetailsActivity
                val item = argument as Item
                val manufacturerInfo = item.information.manufacturerInformation
                // When manufacturerInformation is null, setFaqs receives null rather than an empty
                // list.
                activity.setFaqs(manufacturerInfo?.faqList)
            }
            8 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val textView = target as TextView
                val toggleView = argument as TextView
                val layout = textView.layout
                // layout is null until the TextView has been laid out, and then nothing changes.
                if (layout != null) {
                    val lineCount = layout.lineCount
                    if (lineCount > 0) {
                        val lastLine = lineCount - 1
                        // A positive ellipsis count on the last line means text was cut off there,
                        // e.g. 12 hidden characters reveal the toggle.
                        val ellipsis = layout.getEllipsisCount(lastLine)
                        if (ellipsis > 0) {
                            // This branch can only show the toggle; it never hides one that is
                            // already visible.
                            toggleView.visibility = View.VISIBLE
                        }
                    }
                }
            }
            9 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val visibleFirst = Rect()
                val visibleLast = Rect()
                val activity = target as PaymentDetailActivity
                // Every read of activity.binding repeats this null check and throws the
                // lateinit-style exception if the binding is unset.
                val binding = activity.binding
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property binding has not been initialized"
                    )
                val lastChildIndex = (binding.paymentMethodsContainer as LinearLayout).childCount - 1
                val firstChildBinding = activity.binding
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property binding has not been initialized"
                    )
                val firstChild = (firstChildBinding.paymentMethodsContainer as LinearLayout).getChildAt(0)
                val lastChildBinding = activity.binding
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property binding has not been initialized"
                    )
                val lastChild = (lastChildBinding.paymentMethodsContainer as LinearLayout).getChildAt(lastChildIndex)
                // Besides full clipping, first and last icons of unequal width also force a
                // rebuild, e.g. widths of 80 px and 64 px.
                if (!firstChild.getLocalVisibleRect(visibleFirst)
                    || !lastChild.getLocalVisibleRect(visibleLast)
                    || firstChild.width != lastChild.width) {
                    val containerBinding = activity.binding
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property binding has not been initialized"
                        )
                    (containerBinding.paymentMethodsContainer as LinearLayout).removeAllViews()
                    @Suppress("UNCHECKED_CAST")
                    val methods = argument as List<PaymentMethods?>
                    for (method in methods) {
                        // Null entries and methods with any other provider type are skipped; list
                        // order sets icon order.
                        if (method != null && method.providerType == "adyenPaymentMethod") {
                            // paymentType!! throws NullPointerException for a matching method that
                            // has no paymentType.
                            val iconView = PaymentOptionIconView(
                                activity, method.paymentType!!.iconResId
                            )
                            iconView.layoutParams = LinearLayout.LayoutParams(-2, -2, 1.0f)
                            val addBinding = activity.binding
                                ?: throw UninitializedPropertyAccessException(
                                    "lateinit property binding has not been initialized"
                                )
                            (addBinding.paymentMethodsContainer as LinearLayout).addView(iconView)
                        }
                    }
                }
            }
            else -> {
                // Same rebuild as kind 0, here for the CheckoutOverviewFragment binding; a missing
                // binding throws UninitializedPropertyAccessException rather than the
                // NullPointerException of kind 0.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val displayMetrics = DisplayMetrics()
                val fragment = target as CheckoutOverviewFragment
                fragment.requireActivity()
                    .windowManager.defaultDisplay.getMetrics(displayMetrics)
                val visibleFirst = Rect()
                val visibleLast = Rect()
                val firstBinding = fragment.binding
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property binding has not been initialized"
                    )
                val firstChild = firstBinding.container.getChildAt(0)
                val binding = fragment.binding
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property binding has not been initialized"
                    )
                val container: ViewGroup = binding.container
                // childCount - 1 selects the last icon; with a single icon, first and last are the
                // same view.
                val lastChild = container.getChildAt(container.childCount - 1)
                if (!firstChild.getLocalVisibleRect(visibleFirst)
                    || !lastChild.getLocalVisibleRect(visibleLast)) {
                    val innerBinding = fragment.binding
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property binding has not been initialized"
                        )
                    innerBinding.container.removeAllViews()
                    @Suppress("UNCHECKED_CAST")
                    val icons = argument as HashSet<Int>
                    for (iconRes in icons) {
                        val iconView = PaymentOptionIconView(
                            fragment.requireActivity(), iconRes
                        )
                        iconView.layoutParams = LinearLayout.LayoutParams(
                            -2, -2, 1.0f
                        )
                        val addBinding = fragment.binding
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property binding has not been initialized"
                            )
                        addBinding.container.addView(iconView)
                    }
                }
            }
        }
    }
}
