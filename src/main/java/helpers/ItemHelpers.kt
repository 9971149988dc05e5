package helpers

import android.content.Context
import android.content.res.Resources
import com.app.tgtg.model.remote.item.response.Item

/** The item's name as the app shows it: its display name, else its own name, else the store's. */
fun getItemDisplayName(context: Context?, item: Item): String =
    item.displayName ?: item.information.name ?: item.store.storeNameAndBranch

fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrBlank()

/** [dp] in pixels of this screen. */
fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("intToPx")
fun Int.toPx(): Int = toPx(this)
