// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package customization

import model.ColorPalette
import model.Font

/**
 * A style: the corner radius and text size with either a button's background and text colours, or a
 * layer's colour palette and font.
 */
class StyleHolder(
    @JvmField val cornerRadius: Int,
    @JvmField val textSize: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) {
    val background: String? get() = first as? String
    val textColor: String? get() = second as? String
    val colors: ColorPalette? get() = first as? ColorPalette
    val font: Font? get() = second as? Font
}
