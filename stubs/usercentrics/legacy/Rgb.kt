// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package rgb

/** A colour by its red, green and blue channels (0..255). */
class RgbColor(@JvmField val red: Int, @JvmField val green: Int, @JvmField val blue: Int) {

    /** The colour at the given strength laid over white, as "#rrggbb". */
    fun over(alpha: Double): String {
        fun mix(c: Int) = (c * alpha + 255 * (1 - alpha)).toInt().coerceIn(0, 255)
        return "#" + hexComponent(mix(red)) + hexComponent(mix(green)) + hexComponent(mix(blue))
    }

    companion object {
        /** Reads "#rrggbb" or "rrggbb". */
        @JvmStatic
        fun fromHex(hex: String): RgbColor {
            val value = hex.removePrefix("#").toInt(16)
            return RgbColor((value shr 16) and 0xFF, (value shr 8) and 0xFF, value and 0xFF)
        }

        /** One channel as two lowercase hex digits. */
        @JvmStatic
        fun hexComponent(value: Int): String = String.format("%02x", value.coerceIn(0, 255))
    }
}
