/*
 * One radio option: id, two text lines, payload, checked state, optional icon and description.
 */
package app.ui.widgets2

data class RadioButtonData(
    val id: Int,
    val primaryLine: String,
    val secondaryLine: String,
    val data: Any?,
    val isChecked : Boolean ,
    val iconRes: Int? ,
    val descriptionData: RadioButtonDescriptionData?
)
