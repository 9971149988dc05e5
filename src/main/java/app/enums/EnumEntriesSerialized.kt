/*
 * Keeps only the enum class, read from the array's component type; readResolve rebuilds the
 * entries from that class's current constants.
 */
package app.enums

import enumsupport.EnumEntriesFactory
import java.io.Serializable

class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {

    @JvmField
    val enumClass: Class<*> = entries.javaClass.componentType!!

    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any {
        val enumConstants = enumClass.enumConstants as Array<out Enum<*>>
        return EnumEntriesFactory.createEntries(enumConstants)
    }
}
