package consent

/** A storage paragraph: text [type] whose part [linkTarget] links to the URL held by [descriptionRes] (string resources). */
class StorageDescription(val type: Int, val linkTarget: Int, val descriptionRes: Int)
