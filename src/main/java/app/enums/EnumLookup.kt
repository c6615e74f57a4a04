/*
 * Finds the first ValueEnum whose value equals the string, or returns null.
 */
package app.enums

object EnumLookup {
    fun fromValue(value: String): ValueEnum? {
        return ValueEnum.values().find { it.value == value }
    }
}
