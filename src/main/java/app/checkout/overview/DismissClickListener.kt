/*
 * Dismisses the share sheet on click, then runs its story listener when action is 0, or its feed
 * listener for any other action value.
 */
package app.checkout.overview

import android.view.View

internal class DismissClickListener(
    private val dialog: ShareSelectorSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                this.dialog.dismiss()
                this.dialog.storyTapListener.run()
            }
            else -> {
                this.dialog.dismiss()
                this.dialog.feedTapListener.run()
            }
        }
    }
}
