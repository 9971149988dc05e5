package layouthandlers

import transitions.TransitionStartCallback

/** The start handler a screen hands to app.animation.MotionTransitionListener. */
fun interface StartedTransitionHandler : TransitionStartCallback
