package app.animation

/** Works out which listed items were seen, for the impression tracker. */
class ImpressionHelper
