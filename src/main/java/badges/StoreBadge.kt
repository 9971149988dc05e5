package badges

import android.content.Context

/**
 * A store's milestone badge (meals saved, months on the platform): [title] is a string with one
 * placeholder for [value]; the icon and the label come from the badge itself.
 */
interface StoreBadge {
    val title: Int
    val value: Int

    fun iconRes(): Int

    fun label(context: Context): String
}
