package search

/** What the browse map has selected: one store's marker, or a cluster of stores. */
sealed class MapSelection

object StoreSelected : MapSelection()

object ClusterSelected : MapSelection()
