package app.reservation2

/**
 * The layouts the consent layer can be shown in: a bottom sheet, full screen, or a pop-up at the
 * bottom or in the centre.
 */
enum class PredefinedUIVariant {
    SHEET,
    FULL,
    POPUP_BOTTOM,
    POPUP_CENTER,
}
