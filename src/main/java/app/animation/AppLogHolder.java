/*
 * Holds one static value built by LazyFactory.lazy from DismissAction.INSTANCE$1 and shared by all
 * callers.
 */
package app.animation;

import actions.DismissAction;
import lazyinit.LazyFactory;
import lazyinit.LazyValue;

public abstract class AppLogHolder {
    public static final LazyValue logger = LazyFactory.lazy(DismissAction.INSTANCE$1);
}
