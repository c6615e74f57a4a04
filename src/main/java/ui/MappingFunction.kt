package ui

import about.LibraryUiModel
import app.model2.SeatType
import app.orders.model.Seat
import bo.app.rd
import java.io.File

/** One-argument mappers that share a class; [kind] selects the mapping. */
class MappingFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * An argument of the wrong type throws ClassCastException; every kind other than 0, 1 and 2
     * takes the map-entry branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val uiModel = value as LibraryUiModel
                uiModel.library.name
            }
            1 -> rd.a(value as File)
            2 -> {
                val seat = value as Seat
                // A free seat has no number of its own.
                if (SeatType.fromCode(seat.category) == SeatType.FREE_SEAT) {
                    "-"
                } else {
                    // A missing seat number maps to an empty string, never null.
                    seat.label ?: ""
                }
            }
            else -> {
                // The list's element type is not checked.
                val (key, values) = value as Map.Entry<String, List<*>>
                "$key ${values.joinToString(", ")}"
            }
        }
    }
}
