/*
 * Shows a bottom sheet offering story and feed share choices, each revealed only when a matching
 * target is in the given list. The constructor inflates and binds the layout, fills the boxes from
 * the targets, wires clicks and the cancel listener, then expands the sheet once the content is
 * set. Tapping an icon dismisses the sheet before running the matching listener.
 */
package app.checkout.overview

import actions.ShareAction
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.InstagramBottomSheetSelectorBinding
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sharing.ShareTarget
import sheets.SheetStateCallback
import app.util2.ViewBindings as ViewFinder

class ShareSelectorSheet : BottomSheetDialog {

    val storyTapListener: Runnable
    val feedTapListener: Runnable
    private val binding: InstagramBottomSheetSelectorBinding
    private val cancelListener: DialogInterface.OnCancelListener

    constructor(
        context: Context, buttons: ArrayList<ShareTarget>,
        storyListener: ShareAction,
        feedListener: ShareAction,
        onCancelListener: PurchaseSuccessFragment
    ) : super(context, R.style.AppBottomSheetDialogTheme) {
        val view = layoutInflater.inflate(R.layout.instagram_bottom_sheet_selector, null, false)

        // Throws a NullPointerException naming the resource when the layout lacks the id, so a
        // missing view fails here rather than at a later use.
        fun requireChild(id: Int): View {
            val child: View? = ViewFinder.findChildViewById(view, id)
            return child ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Root, feed box/icon/text and story box/icon/text of the selector layout
        binding = InstagramBottomSheetSelectorBinding(
            view as LinearLayout,
            requireChild(R.id.feedBox) as LinearLayout,
            requireChild(R.id.feedIcon) as ImageView,
            requireChild(R.id.feedText) as TextView,
            requireChild(R.id.storyBox) as LinearLayout,
            requireChild(R.id.storyIcon) as ImageView,
            requireChild(R.id.storyText) as TextView,
            7
        )
        // Must precede the behavior lookup below, since the root only gets its sheet parent once
        // it is set as content.
        setContentView(binding.root)

        storyTapListener = storyListener
        feedTapListener = feedListener
        cancelListener = onCancelListener
        // Targets whose class name matches neither handler are ignored; a repeated match
        // overwrites the same views with the later icon.
        for (item in buttons) {
            val icon = item.icon
            val className = item.className

            if (className == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                binding.storyIcon.background = icon
                binding.storyText.text = this.context.getText(R.string.purchase_success_shareable_instagram_story)
                binding.storyBox.visibility = View.VISIBLE
            } else if (className == "com.instagram.share.handleractivity.ShareHandlerActivity") {
                binding.feedText.text = this.context.getText(R.string.purchase_success_shareable_instagram_feed)
                binding.feedIcon.background = icon

                binding.feedBox.visibility = View.VISIBLE
            }
        }

        setupClickHandlers()
        // The given fragment is used as the cancel listener.
        setOnCancelListener(cancelListener)

        // The parent is the container the dialog wraps the content in; BottomSheetBehavior.from
        // throws if that view carries no bottom sheet behavior.
        val parent = binding.root.parent as View
        val sheetBehavior = BottomSheetBehavior.from(parent)
        // Expanded so the sheet opens fully instead of peeking.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        val callback = SheetStateCallback(2, this)
        sheetBehavior.setBottomSheetCallback(callback)
        // Skipped when the dialog has no window.
        window?.attributes?.run { windowAnimations = R.style.DialogAnimation }
    }

    private fun setupClickHandlers() {
        // Dismisses first, so the sheet is closed when the share action runs; only the icons get
        // click handlers, not the boxes or texts.
        val feedClickListener = { view: View -> dismiss(); feedTapListener.run(); Unit }
        val storyClickListener = { view: View -> dismiss(); storyTapListener.run(); Unit }

        binding.storyIcon.setOnClickListener(storyClickListener)
        binding.feedIcon.setOnClickListener(feedClickListener)
    }
}
