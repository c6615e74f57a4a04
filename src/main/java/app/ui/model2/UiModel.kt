package app.ui.model2

/**
 * A row of the station lists: a station or a header (ViewTypeAdapter picks the layout by subtype).
 */
abstract class UiModel
