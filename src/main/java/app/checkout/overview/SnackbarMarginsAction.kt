/*
 * Receives margins for a SnackbarPresenter and stores their bottom value. It then shows the
 * snackbar after the delay when action is 0, or at once for any other value.
 */
package app.checkout.overview

import app.ui.update.Margins

class SnackbarMarginsAction(
    private val presenter: SnackbarPresenter,
    private val action: Int
) : (Margins) -> Unit {
    override operator fun invoke(margins: Margins) {
        when (this.action) {
            0 -> {
                this.presenter.bottomMargin = margins.bottom
                this.presenter.scheduleShow()
            }
            else -> {
                this.presenter.bottomMargin = margins.bottom
                this.presenter.showSnackbar()
            }
        }
    }
}
