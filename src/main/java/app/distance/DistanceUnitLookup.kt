/*
 * Maps a stored key to its DistanceUnit; first throws NoSuchElementException when no unit has that
 * key.
 */
package app.distance

object DistanceUnitLookup {
    fun fromKey(key: String): DistanceUnit {
        return DistanceUnit.values().first { it.key == key }
    }
}
