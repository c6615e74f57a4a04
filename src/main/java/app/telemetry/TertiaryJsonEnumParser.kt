/*
 * Returns the TertiaryJsonEnum constant with an equal jsonValue; throws NoSuchElementException
 * when no constant matches.
 */
package app.telemetry

object TertiaryJsonEnumParser {
    fun fromJsonValue(jsonString: String): TertiaryJsonEnum {
        return TertiaryJsonEnum.values().first {
            it.jsonValue == jsonString
        }
    }
}
