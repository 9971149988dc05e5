package q1

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.customview.GenericErrorView

/**
 * The views of the discover page's search results (layout fragment_search, [layout] 3 of the holder
 * this binding shared with other layouts).
 */
class StoreDescriptionBinding(
    val root: ConstraintLayout,
    val chevron: ImageView,
    val errorView: GenericErrorView,
    val mainPanel: RelativeLayout,
    val rvListItems: RecyclerView,
    val sortBox: LinearLayout,
    val topBar: ConstraintLayout,
    val tvSortType: TextView,
    val tvTitle: TextView,
    val layout: Int,
)
