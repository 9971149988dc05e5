package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews

/** Where a widget picture goes once loaded: view [resViewId] of [remoteViews], redrawn in every widget of [componentName]. */
class WidgetUpdateTarget(
    val context: Context,
    val componentName: ComponentName,
    val remoteViews: RemoteViews,
    val resViewId: Int,
) {
    fun onSuccess(result: Bitmap) {
        remoteViews.setImageViewBitmap(resViewId, result)
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
    }
}
