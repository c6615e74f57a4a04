package app.ui.model2

import androidx.databinding.ObservableBoolean as n_2

/**
 * isSelected is held as n_2 rather than a plain Boolean like isDeparture.
 */
data class StationItemUiModel(
    val uid: String,
    val name: String,
    val isSelected: n_2,
    val isDeparture: Boolean
) : UiModel() {
    /** The selection, as the filter screen, its list rows and the sort sheet read it. */
    val station: n_2
        get() = isSelected
}
