package navigation

/** Made by the store page's description module when it starts; the first commit calls no member of it. */
class NavigationHelper
