/*
 * Adapts MotionLayout's TransitionListener to optional callbacks. Started and completed events go
 * to the handlers passed to the constructor, change events go to changeListener and trigger events
 * go nowhere. Each forwarder calls its field only when it is non-null, so either constructor
 * argument may be null.
 */
package app.animation;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.jvm.functions.Function2;

import layouthandlers.StartedTransitionHandler;
import transitionhandlers.CompletedTransitionHandler;
import transitions.TransitionChangeCallback;
import transitions.TransitionStartCallback;

public final class MotionTransitionListener implements MotionLayout.TransitionListener {
    /**
     * Final and initialised to null, so onTransitionChange forwards nothing as written.
     */
    public final TransitionChangeCallback changeListener = null;
    /**
     * Typed as a plain Function2 and invoked with the layout and the completed state id.
     */
    public final Function2 completedListener;
    public final TransitionStartCallback startedListener;

    public MotionTransitionListener(CompletedTransitionHandler completedHandler, StartedTransitionHandler startedHandler) {
        this.completedListener = completedHandler;
        this.startedListener = startedHandler;
    }

    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        TransitionChangeCallback callback = this.changeListener;
        if (callback != null) {
            callback.onChange(motionLayout, startId, endId, progress);
        }
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int i) {
        // The int is the id of the state the transition ended in; it is boxed when passed to
        // Function2.invoke.
        Function2 function2 = this.completedListener;
        if (function2 != null) {
            function2.invoke(motionLayout, i);
        }
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        TransitionStartCallback callback = this.startedListener;
        if (callback != null) {
            callback.invoke(motionLayout, startId, endId);
        }
    }

    /**
     * Trigger events are ignored.
     */
    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
