package app.cyvotra

import app.ui.UiApplication

/**
 * Holds the predefined UI holder together with the UI application.
 */
internal class UiBundle(
    val uiHolder: PredefinedUIHolder,
    val uiApplication: UiApplication,
)
