package state

import z9.j_2

/**
 * Invalid state means we have found an edge case which leads to not setting all the data properly.
 */
data class InvalidState(val missingField: Amenity) : j_2() {
    /**
     * Prints as Invalid(...) rather than the data class default InvalidState(...).
     */
    override fun toString(): String = "Invalid(missingField=$missingField)"
}
