package analytics3

import androidx.annotation.StringRes
import app.enums.ValueEnum

/** One row of a trip's checklist; a text resource of 0 means the row has no such text. */
data class UiTripChecklistItem(
    val orderNumber: String,
    val tripUid: String,
    val type: ValueEnum,
    val isChecked: Boolean,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val cta: Int,
)
