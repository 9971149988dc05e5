package sorting

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The browse list's sort orders, each with the label the sort box shows. */
enum class SortOrder(@StringRes val titleRes: Int) {
    RELEVANCE(R.string.sort_by_relevance),
    DISTANCE(R.string.sort_by_distance),
    PRICE(R.string.sort_by_price),
    RATING(R.string.sort_by_rating),
}
