/*
 * Names one stop of a ride, together with its uuid.
 */
package connection

data class TimetableStop(
        val uuid: String,
        val name: String
)
