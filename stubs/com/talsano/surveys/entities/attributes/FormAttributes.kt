// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the looks of the micro theme's selection marks and text inputs.
package com.talsano.surveys.entities.attributes

import androidx.annotation.DrawableRes

/** A selection mark and its drawable. */
enum class MicroTalsanoSelectionType(@DrawableRes val drawableRes: Int) {
    Checkbox(androidx.appcompat.R.drawable.abc_btn_check_material),
    Radio(androidx.appcompat.R.drawable.abc_btn_radio_material),
}

/** How a text input is laid out: the single question's field, or a form's labelled field. */
enum class MicroTalsanoTextInputStyle {
    DEFAULT,
    FORM,
}
