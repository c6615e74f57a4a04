package app.pointer

/**
 * One pointer of an input event, as MultiHolder's pointer role (19) reads it: positions are packed
 * offsets (x and y as floats in one long), times are uptime milliseconds.
 */
data class PointerInputData(
    val id: Long,
    val uptime: Long,
    val positionOnScreen: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val type: Int,
    val historical: List<*>,
    val scrollDelta: Long,
    val originalPosition: Long,
)

/** What the pointer role keeps of a pointer while it is down, to tell the next change from it. */
data class PointerSnapshot(val uptime: Long, val positionOnScreen: Long, val down: Boolean)

/** A pointer's change between the previous event and this one. */
data class PointerChange(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousDown: Boolean,
    val type: Int,
    val historical: List<*>,
    val scrollDelta: Long,
    val originalPosition: Long,
)
