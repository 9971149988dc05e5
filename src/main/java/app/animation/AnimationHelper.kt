package app.animation

/** Runs the payment screen's animations. */
class AnimationHelper
