package v8

import com.app.tgtg.model.remote.Order

/** What the help center shows: a title, the topics (string resources) and the order they are about. */
data class HelpCenterEntry(
    val titleRes: Int,
    val source: HelpCenterSource,
    val topics: ArrayList<Int>,
    val order: Order?,
) : java.io.Serializable
