package search.navigation

/** Told when the arrival city field of the city picker is tapped. */
fun interface OnCityToClickedListener {
    fun onCityToClicked()
}
