// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.buttons

import app.customization.ButtonCustomization
import app.model.FirstLayerButton
import app.theme.BannerTheme

/** The footer's buttons in rows, with the theme and styling they are drawn with. */
class ButtonLayout(
    val rows: List<List<FirstLayerButton>>,
    val theme: BannerTheme,
    val customization: ButtonCustomization,
) {
    companion object {
        /** Beside a CCPA toggle there is no room for a row of several buttons: each gets its own. */
        fun create(
            hasCcpaToggle: Boolean,
            buttons: List<List<FirstLayerButton>>,
            theme: BannerTheme,
            customization: ButtonCustomization,
        ): ButtonLayout {
            val rows = if (hasCcpaToggle) buttons.flatten().map { listOf(it) } else buttons
            return ButtonLayout(rows, theme, customization)
        }
    }
}
