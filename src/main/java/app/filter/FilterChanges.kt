package app.filter

/** The filter changes made since the filters were last applied. */
class FilterChanges(val changed: Set<String>) {
    fun hasChanges(): Boolean = changed.isNotEmpty()

    operator fun plus(name: String) = FilterChanges(changed + name)

    companion object {
        fun empty() = FilterChanges(emptySet())
    }
}
