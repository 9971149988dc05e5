package vc

/** What an error view shows and what its button does. */
open class ButtonAction
