/*
 * Small callback objects for the item page, each built with the ItemViewActivity and most with a
 * kind number that picks what it does. They reach the page only through the activity: its binding
 * for views and getViewModel for state and actions. ItemViewCallback takes observed values and,
 * for an item, fills the whole page in bindItem. ItemViewClickListener answers the page's buttons,
 * and bindItem attaches it to the sold-out favourite button and the reserve button.
 */
package a9

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import app.ui.update.Margins
import app.util.AppUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import kotlinx.coroutines.CoroutineScope
import navigation.ContentNavigator
import transitionhandlers.CompletedTransitionHandler
import kotlin.coroutines.Continuation

/** The item page's lazy download receiver ([kind] 0): a finished attachment download ends the loading state. */
class DownloadReceiverProvider(val activity: ItemViewActivity, val kind: Int) : () -> BroadcastReceiver {
    override fun invoke(): BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other broadcast is ignored, and the loading view is hidden without checking
            // which download finished.
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                activity.binding.loadingView.visibility = View.GONE
            }
        }
    }
}

/** The item page's main button: opens the checkout sheet of [item], with the list it came from as source. */
class ItemCheckoutRoutine(
    val activity: ItemViewActivity,
    val item: Item,
    val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list the page was opened from, read from the view model's saved state; null when
        // that key was never set.
        val source = activity.getViewModel().savedStateHandle.get<String>("fillerType")
        activity.showCheckoutSheet(item, source, true)
    }
}

/** The item page's observers and event handlers, picked by [kind]. */
class ItemViewCallback(val activity: ItemViewActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.binding
        // Kinds 0 and 2 ignore a value of another type, kinds 3 to 6 treat anything but Boolean
        // true (null included) as false, and any other kind does nothing.
        when (kind) {
            // Window insets: the top buttons and the bottom bar keep clear of the system bars.
            0 -> (value as? Margins)?.let { margins ->
                binding.ibBackContainer.translationY = margins.top.toFloat()
                binding.ibShareContainer.translationY = margins.top.toFloat()
                binding.ibFavoriteContainer.translationY = margins.top.toFloat()
                // setPadding also sets the left, top and right padding to zero, replacing any
                // padding set in the layout.
                binding.bottomNavLayout.setPadding(0, 0, 0, margins.bottom)
            }
            2 -> (value as? Item)?.let { bindItem(it) }
            // True shows the new label; anything else keeps its current visibility, so only
            // bindItem hides it.
            3 -> binding.newLabelContainer.visibility = if (value == true) View.VISIBLE else binding.newLabelContainer.visibility
            4 -> binding.loadingView.visibility = if (value == true) View.VISIBLE else View.GONE
            // The header icon and the sold-out view's icon are set together so that both show the
            // same state.
            5 -> binding.itemViewFavIcon.setFavorite(value == true, true, true).also {
                binding.soldOutView.binding.ibSoldOutFavorite.setFavorite(value == true, true, false)
            }
            6 -> if (value == true) activity.finish()
        }
    }

    /**
     * Fills every part of the page from item. It runs again on each new item, so each step sets a
     * view's whole state rather than adding to it.
     */
    private fun bindItem(item: Item) {
        val binding = activity.binding
        val viewModel = activity.getViewModel()
        val available = AppUtils.isItemAvailable(item)
        // The logo URL is null when the store has no logo picture.
        AppUtils.fusionLoadImage(item.information.coverPicture.currentUrl, binding.coverImage)
        AppUtils.fusionLoadImage(item.store.logoPicture?.currentUrl, binding.ivStoreLogo)
        binding.storeName.text = item.store.storeNameAndBranch
        binding.tvStoreNameTop.text = item.store.storeNameAndBranch
        binding.storeName.setOnClickListener { ContentNavigator.openStore(activity, item.store.store_id, item.store, "ITEM") }
        binding.status.text = AppUtils.getItemStatusText(activity, item, true)
        binding.statusContainer.visibility = View.VISIBLE
        binding.newLabelContainer.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
        binding.itemInfo.bind(item, activity)

        val description = binding.descriptionView.binding
        description.descriptionText.text = item.information.description ?: ""
        // Cleared first so that binding a new item does not add its diet tags after the old ones.
        description.tagContainer.removeAllViews()
        item.information.dietCategories.forEach { description.tagContainer.addView(binding.descriptionView.createTagView(it)) }

        val address = item.store.storeLocation?.address
        // Street and city are joined with null parts skipped: a street "Main 1" with no city gives
        // "Main 1", and no address gives an empty title.
        binding.addressView.binding.titleTv.text = listOfNotNull(address?.streetAddress, address?.city).joinToString(", ")
        binding.packagingView.binding.titleText.text = activity.getString(packagingText(item.information.packagingOption))
        binding.ratingView.visibility = if (item.information.averageOverallRating != null) View.VISIBLE else View.GONE
        binding.itemViewFavIcon.setFavorite(item.favorite, false, false)

        binding.soldOutView.visibility = if (available) View.GONE else View.VISIBLE
        binding.soldOutView.binding.title.text = AppUtils.getItemStatusText(activity, item, false)
        binding.soldOutView.binding.ibSoldOutFavorite.setFavorite(item.favorite, false, false)
        binding.soldOutView.binding.ibSoldOutFavorite.setOnClickListener(ItemViewClickListener(activity, 2))
        // An available item gets the reserve button, whose click (kind 4) runs launchCheckout;
        // otherwise updateBottomButton sets the button up.
        if (available) {
            binding.btnPositive.text = activity.getString(R.string.item_view_reserve_button)
            binding.btnPositive.isEnabled = true
            binding.btnPositive.setOnClickListener(ItemViewClickListener(activity, 4))
        } else {
            activity.updateBottomButton()
        }
        // The flag lives on the view model, so the screen is tracked, nearby stores are loaded and
        // the observer is added once per view model, however often the item changes. Without it,
        // each new item would register another observer.
        if (!viewModel.isTrackingSent) {
            viewModel.isTrackingSent = true
            viewModel.trackItemScreen()
            viewModel.loadNearByStores()
            viewModel.nearByItems.observe(activity) { items ->
                binding.nearByStoresExpView.binding.titleText.setText(R.string.item_view_nearby_stores_title)
                // An empty list hides the section; a click on a nearby store opens its item with
                // source NEARBY.
                binding.nearByStoresExpView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                binding.nearByStoresExpView.setStores(items) { ContentNavigator.openItem(activity, it.information.itemId, null, "NEARBY") }
            }
        }
    }

    /**
     * Options with the same meaning share one string, and any option not listed falls to the
     * can't-bring-anything text.
     */
    private fun packagingText(option: PackagingOptions): Int = when (option) {
        PackagingOptions.MUST_BRING_PACKAGING, PackagingOptions.ONLY_OWN_PACKAGING_ALLOWED -> R.string.item_view_directions_packaging_must_bring_packaging
        PackagingOptions.MUST_BRING_BAG, PackagingOptions.ONLY_OWN_BAGS_ALLOWED -> R.string.item_view_directions_packaging_must_bring_bag
        PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY, PackagingOptions.ADDITIONAL_CHARGE_FOR_PACKAGING -> R.string.item_view_packaging_additional_charge_description
        PackagingOptions.ADDITIONAL_CHARGES_MANDATED, PackagingOptions.ADDITIONAL_MANDATED_CHARGE_FOR_PACKAGING -> R.string.item_view_packaging_additional_mandated_charge_description
        PackagingOptions.YOU_CAN_BRING_OWN_BAG -> R.string.item_view_directions_packaging_bag_allowed
        else -> R.string.item_view_directions_packaging_cant_bring_anything
    }
}

/** The item page's buttons, picked by [kind]: 1 back, 2 favourite, 3 share, 4 main button (checkout), 5 info. */
class ItemViewClickListener(val activity: ItemViewActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = activity.getViewModel()
        when (kind) {
            // Going through the dispatcher lets registered back callbacks handle the press first.
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> viewModel.toggleFavourite()
            // Share and info do nothing until the view model holds an item.
            3 -> viewModel.item.value?.let { item ->
                val text = activity.getString(
                    R.string.item_view_share_text,
                    AppUtils.getItemName(activity, item),
                    item.store.storeNameAndBranch,
                )
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.item_view_share_title)))
            }
            4 -> activity.launchCheckout()
            5 -> viewModel.item.value?.let { item ->
                activity.trackNeedToKnow("info_button")
                // Tracked before the dialog opens. The OK button has no listener and only closes
                // the dialog, and a missing description shows an empty message.
                AlertDialog.Builder(activity)
                    .setTitle(AppUtils.getItemName(activity, item))
                    .setMessage(item.information.description ?: "")
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}

/** The item page's "transition completed" handler ([kind] 1): the top store name shows once the cover is scrolled away. */
class TransitionCompleteCallback(val activity: ItemViewActivity, val kind: Int) : CompletedTransitionHandler {
    override fun invoke(motionLayout: MotionLayout, stateId: Int) {
        // Any completed state other than the end state hides the name; INVISIBLE keeps its space
        // in the layout.
        activity.binding.tvStoreNameTop.visibility =
            if (stateId == motionLayout.endState) View.VISIBLE else View.INVISIBLE
    }
}
