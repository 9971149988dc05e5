package navigation

/** Made by the store page's description module when it starts. */
class NavigationHelper
