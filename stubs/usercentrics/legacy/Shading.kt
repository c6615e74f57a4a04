// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package shading

import rgb.RgbColor

/** A colour (a) with two lighter shades of it (b at 80%, c at 16% of its strength over white). */
class ColorShades(@JvmField val a: String, @JvmField val b: String, @JvmField val c: String) {
    companion object {
        @JvmStatic
        fun fromHex(hex: String): ColorShades {
            val color = RgbColor.fromHex(hex)
            return ColorShades(hex, color.over(0.8), color.over(0.16))
        }
    }
}
