package navigator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.app.tgtg.R
import core.AppConfigHolder

/**
 * MainActivity's tab container (content_frame). MainActivity puts each tab's fragment into it itself; the
 * More tab's rows navigate with findNavController() (MePageFragmentDirections), which finds the controller
 * this view holds: the More tab's graph (R.navigation.me_page_navigation), starting on the page itself.
 */
class TabFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        val controller = NavController(context)
        controller.navigatorProvider.addNavigator(TabNavigator())
        controller.navigatorProvider.addNavigator(WebPageNavigator(context, R.string.me_menu_tab_title_blog) {
            AppConfigHolder.current.user.blogUrl
        })
        controller.setGraph(R.navigation.me_page_navigation)
        Navigation.setViewNavController(this, controller)
    }
}
