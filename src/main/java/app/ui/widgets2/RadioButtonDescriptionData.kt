/*
 * Pairs a layout resource id with an optional UI model of any type.
 */
package app.ui.widgets2

data class RadioButtonDescriptionData(
    val layoutResId: Int,
    val uiModel: Any?
)
