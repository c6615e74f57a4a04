/*
 * Describes a chip by id, text, interaction flags and an amenity model. The secondary constructor
 * builds a chip that cannot be clicked or checked and gives it a new generated view id.
 */
package app.ui.widgets2

import android.view.View
import app.ui.model.AmenityUiModel

data class ChipData(
        val id: Int,
        val text: String,
        val isClickable: Boolean,
        val isCheckable: Boolean,
        val isCheckedIconVisible: Boolean,
        val data: AmenityUiModel
) {

    constructor(text: String, data: AmenityUiModel) : this(
            id = View.generateViewId(),
            text = text,
            isClickable = false,
            isCheckable = false,
            isCheckedIconVisible = false,
            data = data
    )

}
