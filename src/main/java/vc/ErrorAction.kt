package vc

import u9.ErrorCodes

/** An error of [code]; [action] runs when the error view's button is pressed. */
class ErrorAction private constructor(val code: ErrorCodes?, val action: (() -> Any)?) : ButtonAction() {
    constructor(code: ErrorCodes) : this(code, null)
    constructor(action: () -> Any) : this(null, action)
}
