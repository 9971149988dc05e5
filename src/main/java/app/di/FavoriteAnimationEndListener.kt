package app.di

import io.reactivex.rxjava3.functions.Consumer

/** An Rx consumer that hands each value to [function]; [kind] is its number among the app's consumer adapters. */
class FavoriteAnimationEndListener(val kind: Int, val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(value: Any) {
        function(value)
    }
}
