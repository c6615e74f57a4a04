/*
 * Returns the SecondaryJsonEnum constant with an equal jsonValue; throws NoSuchElementException
 * when no constant matches.
 */
package app.telemetry

object SecondaryJsonEnumParser {
    fun fromJsonValue(jsonString: String): SecondaryJsonEnum {
        return SecondaryJsonEnum.values().first {
            it.jsonValue == jsonString
        }
    }
}
