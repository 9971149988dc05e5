package badges

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.tgtg.R

/** A badge of the store page (StoreBadgeView): its icon, its label and its [title], which shows [value] with a "+". */
interface StoreBadge {
    @get:StringRes
    val title: Int
    val value: Int

    @DrawableRes
    fun iconRes(): Int

    fun label(context: Context): String
}

/** The tiers of a store's meals saved, lowest first: a store reaches a tier at [threshold] meals. */
enum class MealsSavedMilestone(val threshold: Int) : StoreBadge {
    MEALS_100(100),
    MEALS_500(500),
    MEALS_1000(1000),
    MEALS_1500(1500),
    MEALS_5000(5000);

    override val title: Int get() = R.string.store_badge_meals_saved_title
    override val value: Int get() = threshold

    override fun iconRes(): Int = R.drawable.store_badge_meals_saved

    override fun label(context: Context): String = context.getString(R.string.store_badge_meals_saved_label)
}

/** The tiers of a store's time on the app, lowest first: a store reaches a tier after [threshold] months. */
enum class MonthsOnPlatformMilestone(val threshold: Int) : StoreBadge {
    MONTHS_6(6),
    MONTHS_12(12),
    MONTHS_24(24),
    MONTHS_36(36);

    override val title: Int get() = R.string.store_badge_months_on_platform_title
    override val value: Int get() = threshold

    override fun iconRes(): Int = R.drawable.store_badge_months_on_platform

    override fun label(context: Context): String = context.getString(R.string.store_badge_months_on_platform_label)
}
