package app.di

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands each value (an Rx item or a Play task's result) to [block]. [kind] is the call site's
 * number in the merged lambda group; it changes nothing here.
 */
class FavoriteAnimationEndListener(val kind: Int, val block: Function1<*, *>) : Consumer<Any>, OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (block as (Any?) -> Any?).invoke(value)
    }

    override fun onSuccess(value: Any?) {
        (block as (Any?) -> Any?).invoke(value)
    }
}
