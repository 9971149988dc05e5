package moduleviews

/** The host of the item info module, told when the info button is tapped. */
interface ItemInfoClickedCallback {
    fun onItemInfoClicked() {}
}
