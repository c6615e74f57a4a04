/*
 * List header model with an integer title and a content description text.
 */
package app.ui.model2

data class HeaderItemUiModel(
    val title: Int,
    val contentDescription: String
) : UiModel()
