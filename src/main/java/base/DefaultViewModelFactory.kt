package base

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.Method

/**
 * The bases' way to app.di.ViewModelFactory (ViewModelCreator's instances), looked up by name
 * because that factory comes into the build only with all of ViewModelCreator's view models; until
 * then the owner's own default factory serves. Becomes a direct `ViewModelFactory.of` call then.
 */
object DefaultViewModelFactory {
    private val of: Method? = try {
        Class.forName("app.di.ViewModelFactory")
            .getMethod("of", Context::class.java, ViewModelProvider.Factory::class.java)
    } catch (e: ReflectiveOperationException) {
        null
    }

    fun of(context: Context, default: ViewModelProvider.Factory): ViewModelProvider.Factory =
        of?.invoke(null, context, default) as ViewModelProvider.Factory? ?: default
}
