package ec

import vc.ButtonAction

/** An error that a list page shows once, with its error view's button. */
class ErrorEvent(val action: ButtonAction)
