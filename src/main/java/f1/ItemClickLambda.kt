package f1

import app.browse.item.SearchResultItem
import app.discover.SearchFragment

/** A list row's click: [kind] 4, a search result row of [fragment], opens that result's item. */
class ItemClickLambda(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(row: Any?) {
        if (row is SearchResultItem) fragment.browseViewModel.openSearchResult(row.item)
    }
}
