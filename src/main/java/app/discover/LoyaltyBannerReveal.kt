package app.discover

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.prefs.getBooleanPref
import app.util.StringUtils
import com.app.tgtg.R
import core.AppConfigHolder
import settings.AppState

/**
 * The discover page's part of app.checkout.ui.ViewLayoutListener (kind 3, the loyalty-card banner
 * reveal), which stays out of the build; the page runs it once its loyalty banner is laid out.
 *
 * The banner shows while the user has a loyalty card and business mode is off. The first time (the
 * per-user "_loyaltyCardBannerSeen" flag unset), with no active order, no filter change pending and
 * fewer than 9 stamps, it gets the card's stamps and slides in ([FragmentDiscover.animateBanner], the
 * listener's `setBannerSeen`); at exactly one stamp the welcome dialog opens once per user.
 */
fun revealLoyaltyBanner(fragment: FragmentDiscover) {
    val binding = fragment.binding ?: return
    val banner = binding.cvLoyaltyBanner
    val viewModel = fragment.discoverViewModel
    val card = viewModel.userRepository.user.mobileUserLoyaltyCard
    val shouldShow = card != null &&
        !StringUtils.getBoolean(AppConfigHolder.config, AppState.settings, "isBusinessMode")

    if (card != null && shouldShow) {
        val hasSeen = getBooleanPref(AppState.getCurrentUserId(), "_loyaltyCardBannerSeen", AppState.usersettings, false)
        val shouldHide = hasSeen ||
            viewModel.userRepository.orders.value.isNotEmpty() ||
            fragment.filtersViewModel.filterStore.pendingChanges.hasChanges() ||
            card.stamps >= 9
        if (!shouldHide) {
            banner.setStamps(card.stamps)
            FragmentDiscover.animateBanner(fragment, true)
            if (card.stamps == 1 &&
                !getBooleanPref(AppState.getCurrentUserId(), "_loyaltyCardWelcomeDialogSeen", AppState.usersettings, false)
            ) {
                val dialogView = LayoutInflater.from(fragment.context)
                    .inflate(R.layout.loyalty_card_welcome_dialog, binding.loyaltyCardViewBanner, false)
                val dialog = AlertDialog.Builder(fragment.requireContext()).setView(dialogView).create()
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Only the close icon dismisses it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialogView.setOnClickListener(null)
                dialogView.findViewById<ImageView>(R.id.ivDialogClose)
                    .setOnClickListener(WelcomeDialogCloseListener(dialog, fragment))
                dialog.show()
            }
        }
    }
    banner.visibility = if (shouldShow) View.VISIBLE else View.GONE
}
