package popups

/** What shows the popup queue's popups: the home screen. */
interface PopupHost {
    fun showPopup(popup: PopupItem)
}
