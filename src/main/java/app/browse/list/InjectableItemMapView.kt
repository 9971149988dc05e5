package app.browse.list

import android.content.Context
import app.animation.ExperimentManager

/** The base that fills a map card's @Inject fields, as the generated injecting base does. */
abstract class InjectableItemMapView(context: Context) : BaseItemMapView(context) {
    init {
        (this as? SingleStoreItemView)?.experimentManager = ExperimentManager(context.applicationContext)
    }
}
