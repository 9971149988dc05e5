package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** The item card's calls of the app's item helpers (AppUtils, helpers) in extension form. */
fun Context.getItemDisplayName(item: Item): String = helpers.getItemDisplayName(this, item)

/** The status badge's text: the bags left ("3 left"), or why there are none. */
fun Context.getStatusText(item: Item, forVoiceOver: Boolean): String = AppUtils.stockLabel(this, item, forVoiceOver)

/** The status badge: yellow while the item is for sale, gray once sold out, ended or closed (as the list cards show it). */
fun Context.getStatusBackground(item: Item, highlighted: Boolean): Drawable? =
    ContextCompat.getDrawable(this, if (item.isAvailable()) R.drawable.item_view_status_yellow else R.drawable.item_view_status_gray)

fun Item.getStatusTextColor(highlighted: Boolean): Int = if (isAvailable()) R.color.primary_40 else R.color.neutral_60

fun Int.formatSoldCount(highlighted: Boolean): String = AppUtils.formatSoldCount(this, highlighted)

fun CharSequence?.isEmptyText(): Boolean = helpers.isEmptyText(this)

fun String?.loadCoverImage(imageView: ImageView) = AppUtils.loadCoverImage(this, imageView)

fun String?.loadLogoImage(imageView: ImageView) = AppUtils.loadLogoImage(this, imageView)
