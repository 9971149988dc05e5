package textlinks

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.widget.update.WidgetState
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesSmallWidget
import rendering.bindWidgetItem
import rendering.renderState

/** Renders a [WidgetState] into one small favourites widget: the first favourite's picture and pickup, or the state's message. */
object TextLinkUtils {
    fun update(context: Context, awm: AppWidgetManager, widgetId: Int, state: WidgetState) {
        val views = renderState(context, R.layout.favourites_small_widget, state) { items ->
            bindWidgetItem(context, this, ComponentName(context, FavouritesSmallWidget::class.java), items.firstOrNull(), R.id.fav_widget_cover_1,
                R.id.fav_widget_logo_1, R.id.fav_widget_pickup_time_1, R.id.fav_widget_pickup_day_1, R.id.fav_widget_item_1, null, 94)
        }
        awm.updateAppWidget(widgetId, views)
    }
}
