/*
 * Returns the DeviceType2 constant whose jsonValue equals the string; first throws
 * NoSuchElementException when nothing matches.
 */
package app.telemetry

object DeviceTypeParser {
    fun fromJsonValue(jsonString: String): DeviceType2 {
        return DeviceType2.values().first {
            it.jsonValue == jsonString
        }
    }
}
