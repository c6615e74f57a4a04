package search.prefs

import app.model2.SelectedProductType

/** The passengers a search starts with when none are stored: one adult. */
object ParcelMeasure {
    val kind: List<SelectedProductType> = listOf(SelectedProductType("adult", "adult", 1))
}
