package search.navigation

/** Told when the departure city field of the city picker is tapped. */
fun interface OnCityFromClickedListener {
    fun onCityFromClicked()
}
