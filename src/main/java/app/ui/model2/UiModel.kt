package app.ui.model2

/**
 * One row of the station filter list: [HeaderItemUiModel] or [StationItemUiModel].
 */
sealed class UiModel
