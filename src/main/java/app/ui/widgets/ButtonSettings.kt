/*
 * Describes how a button looks (label, colors, corner radius, text size, caps, type and font) and
 * builds the button list from the default buttons and a theme.
 */
package app.ui.widgets

import android.graphics.Typeface
import app.common.ButtonListInitializer
import app.pkginfo.ChipBindingAdapter
import app.theme.ThemeHolder
import app.util2.ProxyHandler

data class ButtonSettings(
    val label: String,
    val backgroundColor: Int?,
    val cornerRadius: Int,
    val textColor: Int?,
    val textSizeInSp: Float,
    val isAllCaps: Boolean = false,
    val type: NumberCodecs,
    val font: Typeface,
) {
    companion object {
        fun buildButtons(
            allowSelectPerCategory: Boolean,
            defaultButtons: List<*>,
            theme: ThemeHolder?,
            textHandler: ProxyHandler?,
        ): List<*> {
            // The button list is built lazily from the default buttons and the theme
            val buttonsList = ChipBindingAdapter.createLazy(ButtonListInitializer(2, defaultButtons, theme))
            // This branch returns the same list as the fall-through below, so
            // allowSelectPerCategory does not change the result.
            if (allowSelectPerCategory) {
                return buttonsList.value as List<*>
            }
            return buttonsList.value as List<*>
        }
    }
}
